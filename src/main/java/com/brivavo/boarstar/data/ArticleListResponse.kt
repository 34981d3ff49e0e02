/*
 * Moshi-mapped page of articles whose mutable, optional list defaults to null; the class extends
 * ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleListResponse(
    @Json(name = "articles")
    var articles: List<Article>? = null
) : ListResponse()
