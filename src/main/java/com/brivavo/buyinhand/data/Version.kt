/*
 * Holds version check fields, three renamed from the JSON keys last_version, upgrade_url and
 * version_description; each defaults to an empty string but may be null.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

data class Version(
    var title: String? = "",
    var uri: String? = "",
    @SerializedName(value = "last_version") var version: String? = "",
    @SerializedName(value = "upgrade_url") var url: String? = "",
    @SerializedName(value = "version_description") var description: String? = ""
)
