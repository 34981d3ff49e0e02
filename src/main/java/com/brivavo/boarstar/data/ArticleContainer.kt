/*
 * Moshi-mapped holder for a named, slugged group of articles; every field has a default, so any
 * key may be missing from the JSON.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleContainer(
    @Json(name = "id")
    val id: Long = 0,
    @Json(name = "name")
    val name: String  = "",
    @Json(name = "slug")
    val slug: String  = "",
    @Json(name = "articles")
    val articles: List<Article>? = null
) {
}
