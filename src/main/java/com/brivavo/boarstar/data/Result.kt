/*
 * Pairs an optional login token with an optional payload of type T.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result<T>(
        var token: LoginResponse? = null,
        var data: T? = null
)
