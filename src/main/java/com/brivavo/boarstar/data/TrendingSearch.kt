/*
 * Holds one trending search term, defaulting to an empty name.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingSearch(
    var name: String = ""
)
