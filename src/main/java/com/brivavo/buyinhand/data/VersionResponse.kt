/*
 * Holds the Version found under the JSON key check_version, and is null by default.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

data class VersionResponse(@SerializedName("check_version") var version: Version? = null)
