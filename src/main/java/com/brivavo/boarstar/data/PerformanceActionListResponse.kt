/*
 * Holds one page of notices, with paging state inherited from ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceActionListResponse(
    var notices: List<PerformanceAction>? = null
) : ListResponse()
