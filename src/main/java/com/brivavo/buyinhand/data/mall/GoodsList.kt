/*
 * Holds a nullable, mutable list of Goods read from the JSON key goods.
 */
package com.brivavo.buyinhand.data.mall

import com.google.gson.annotations.SerializedName
import com.brivavo.buyinhand.data.ListField

data class GoodsList(
    @SerializedName("goods")
    val goods: MutableList<Goods>? =null
) : ListField()
