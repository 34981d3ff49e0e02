/*
 * Single-field response whose key has no default, so the JSON must supply it.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChunkResponse(
    var key:String
)
