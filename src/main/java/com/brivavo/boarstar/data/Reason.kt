/*
 * Holds a numeric id and rule text, both defaulting when omitted.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reason(
        var id: Long = 0,
        var rule: String = ""
)
