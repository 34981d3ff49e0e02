/*
 * Social login result: an account token string plus an optional LoginResponse under access_token.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLoginResponse(
        @Json(name = "account_token") var accountToken: String = "",
        @Json(name = "access_token") var token: LoginResponse? = null
)
