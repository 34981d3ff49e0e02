/*
 * Login payload mapped from access_token, client_id and user_id. When a key is absent, the adapter
 * leaves that property at its default, so userId becomes -1.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "access_token")
    var token: String = "",
    @Json(name = "client_id")
    var clientId: String = "",
    @Json(name = "user_id")
    var userId: Long = -1L
)
