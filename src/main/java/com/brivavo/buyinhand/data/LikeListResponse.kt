/*
 * Holds a nullable list of Like entries that defaults to null rather than empty.
 */
package com.brivavo.buyinhand.data

data class LikeListResponse(val collects: List<Like>? = null)
