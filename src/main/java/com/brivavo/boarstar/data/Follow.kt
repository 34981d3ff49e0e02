/*
 * Follow state for one user, mapped from JSON key user_id.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Follow(@Json(name = "user_id") var userId: Long = 0,
                  var followed: Int = 0) {
}
