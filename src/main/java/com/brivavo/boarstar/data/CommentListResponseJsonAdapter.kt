/*
 * Converts a CommentListResponse to and from JSON using the keys "comments" and "has_next". The
 * comment list is parsed through a List<Comment> adapter from Moshi, which in turn uses the
 * Comment adapter for each element. `hasNext` is not a constructor parameter, so fromJson sets it
 * after construction.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * {@link JsonAdapter} for {@link CommentListResponse}.
 */
class CommentListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentListResponse>() {
    /**
     * Index 0 selects the comments list and index 1 selects the paging flag, matching the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comments", "has_next")
    private val nullableListOfCommentAdapter: JsonAdapter<List<Comment>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Comment::class.java
            ), emptySet(), "comments"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "hasNext")

    override fun toString(): String = "GeneratedJsonAdapter(CommentListResponse)"

    override fun fromJson(reader: JsonReader): CommentListResponse {
        reader.beginObject()
        var comments: List<Comment>? = null
        // Starts as null so that a missing "has_next" key can be told apart from one whose value
        // is present.
        var hasNext: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    comments = nullableListOfCommentAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null for "has_next" throws, while a missing key leaves the
                    // inherited default.
                    hasNext = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hasNext", "has_next",
                            reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentListResponse(
            comments = comments
        ).also {
            // Keeps ListResponse's own default when the key was absent; for example,
            // {"comments":[]} gives an empty list with the inherited hasNext value, and
            // {"has_next":1} gives null comments with hasNext = 1.
            it.hasNext = hasNext ?: it.hasNext
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CommentListResponse?
    ) {
        // This adapter rejects a null response; callers that need null must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comments")
        nullableListOfCommentAdapter.toJson(writer, value.comments)
        writer.name("has_next")
        intAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }
}
