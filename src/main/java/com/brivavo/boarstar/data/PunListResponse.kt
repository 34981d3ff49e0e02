/*
 * Holds one page of puns under jokes, null when absent, extending ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PunListResponse(
    var jokes: List<Pun>? = null
) : ListResponse()
