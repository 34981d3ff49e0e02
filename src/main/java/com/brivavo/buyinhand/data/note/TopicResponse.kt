/*
 * Single-topic response; Gson accepts either topic or topic_detail as the key.
 */
package com.brivavo.buyinhand.data.note

import com.google.gson.annotations.SerializedName

data class TopicResponse(
    @SerializedName(value = "topic", alternate = ["topic_detail"]) var topic: Topic? = null
)
