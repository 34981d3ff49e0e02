/*
 * A page of Participant entries under the actors key, with hasNext inherited from ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StageSeekerListResponse(
        @field:Json(name = "actors") var actors: List<Participant>?) : ListResponse() {
}
