/*
 * Mutable holder of one optional Promotion, which defaults to null.
 */
package com.brivavo.buyinhand.data

data class Response(var discount: Promotion? = null)
