/*
 * Gson fills promotions from the JSON key "discounts"; the list defaults to null.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PromotionList(
        @SerializedName("discounts") val promotions: ArrayList<Promotion>? =
                null) :
        ListField()
