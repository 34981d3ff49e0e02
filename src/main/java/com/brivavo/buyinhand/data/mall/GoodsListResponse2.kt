/*
 * Nests a whole GoodsList object under the JSON key goods_list, null when absent.
 */
package com.brivavo.buyinhand.data.mall

import com.google.gson.annotations.SerializedName

data class GoodsListResponse2(
    @SerializedName("goods_list")
    val goodsList: GoodsList? = null
)
