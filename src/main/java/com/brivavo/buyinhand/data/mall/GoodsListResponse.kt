/*
 * Reads a nullable list of Goods from the JSON key goods_list; Gson also accepts goods as an
 * alternate key.
 */
package com.brivavo.buyinhand.data.mall

import com.google.gson.annotations.SerializedName
import com.brivavo.buyinhand.data.ListField

data class GoodsListResponse(
    @SerializedName(value = "goods_list", alternate = ["goods"])
    val goodsList: MutableList<Goods>? = null
) : ListField()
