/*
 * Holds the Share object read from the JSON key share_content.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

data class ShareResponse(
    @SerializedName("share_content") val shareContent: Share
)
