/*
 * Moshi-mapped response grouping three optional article containers; the JSON keys interviews,
 * figures and shendu map to interviews, personages and insight.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleMixResponse(
    @Json(name = "interviews") val interviews: ArticleContainer? = null,
    @Json(name = "figures") val personages: ArticleContainer? = null,
    @Json(name = "shendu") val insight: ArticleContainer? = null
) {
}
