/*
 * Topic list that accepts either topic_list or topics as its JSON key.
 */
package com.brivavo.buyinhand.data.note

import com.google.gson.annotations.SerializedName
import com.brivavo.buyinhand.data.ListField

data class TopicList(
    @SerializedName(value = "topic_list", alternate = ["topics"]) var list
: List<Topic>? = null
) : ListField()
