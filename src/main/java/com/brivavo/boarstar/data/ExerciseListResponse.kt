/*
 * Holds a page of exercises; the list is null when absent.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExerciseListResponse(
    var exercises: List<Exercise>? = null
) : ListResponse()
