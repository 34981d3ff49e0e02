/*
 * Wraps one optional Promotion, read by Gson from the key "discount".
 */
package com.brivavo.buyinhand.data

data class PromotionResponse(val discount: Promotion? = null)
