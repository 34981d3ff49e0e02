/*
 * Gson reads the list from "discount_list", or from "collect_list" when that key appears instead.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

data class PromotionListResponse(
        @SerializedName(value = "discount_list",
                alternate = arrayOf("collect_list")) val list: PromotionList? = null)
