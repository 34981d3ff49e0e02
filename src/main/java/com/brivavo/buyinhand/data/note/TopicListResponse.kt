/*
 * Response pairing a wrapped topic list with an optional list of category types.
 */
package com.brivavo.buyinhand.data.note

import com.google.gson.annotations.SerializedName
import com.brivavo.buyinhand.data.Type

data class TopicListResponse
(
    @SerializedName("topic_list")
    var list: TopicList? = null,
    @SerializedName("category_list")
    var categories: List<Type>? = null
)
