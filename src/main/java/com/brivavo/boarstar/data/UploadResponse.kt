/*
 * Holds two strings, path and url, each defaulting to empty.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadResponse(
    var path: String = "",
    var url: String = ""
)
