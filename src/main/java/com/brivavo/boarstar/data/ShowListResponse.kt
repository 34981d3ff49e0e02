/*
 * A page of shows whose videos may be null, with hasNext inherited from ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShowListResponse(var videos: List<Show>?) : ListResponse() {}
