/*
 * Holds one feed entry's content: a url plus optional joke, video, exercise and topic.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedData(
    var url: String = "",
    var joke: Pun? = null,
    var video: Show? = null,
    var exercise: Exercise? = null,
    var topic: Topic? = null
)
