/*
 * API reply envelope holding a code, a message and an optional typed result.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<out T>(
        var code: Int = 0,
        var message: String = "",
        var result: Result<@UnsafeVariance T>? = null
)
