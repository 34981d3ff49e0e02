/*
 * Holds the ShareBrand found under the JSON key share_app.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

data class ShareBrandResponse(@SerializedName("share_app") val share: ShareBrand)
