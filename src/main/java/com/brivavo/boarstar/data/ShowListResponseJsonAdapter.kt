/*
 * Reads and writes ShowListResponse JSON with the keys videos and has_next, reading videos as a
 * nullable list of Show and skipping unknown keys. The response is built from videos first.
 * hasNext is overwritten only when has_next appeared, so otherwise the value ListResponse starts
 * with is kept.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShowListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShowListResponse>() {
    private val options = JsonReader.Options.of("videos", "has_next")

    private val nullableListOfShowAdapter: JsonAdapter<List<Show>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Show::class.java), emptySet(),
            "videos")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "hasNext")

    override fun toString(): String = "GeneratedJsonAdapter(ShowListResponse)"

    override fun fromJson(reader: JsonReader): ShowListResponse {
        reader.beginObject()
        var videos: List<Show>? = null
        // Null here means has_next was absent, which keeps it distinct from any number the JSON
        // supplies.
        var hasNext: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> videos = nullableListOfShowAdapter.fromJson(reader)
                // An explicit null under has_next throws a JsonDataException; a missing key does
                // not.
                1 -> hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
                        "has_next", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val response = ShowListResponse(videos)
        // Example: {"videos":[]} leaves hasNext null, so the response keeps ListResponse's initial
        // value; {"has_next":1} sets 1 while videos stays null.
        response.hasNext = hasNext ?: response.hasNext
        return response
    }

    /**
     * Always writes both keys; videos may be null, but hasNext passes through the non-null Int
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: ShowListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videos")
        nullableListOfShowAdapter.toJson(writer, value.videos)
        writer.name("has_next")
        intAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }
}
