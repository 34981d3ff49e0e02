/*
 * Converts NoticeCommentListResponse to and from JSON with the keys notices and has_next. notices
 * is the only constructor parameter, so it is the only key tracked in the mask. has_next belongs
 * to ListResponse and is assigned to the built object afterwards. The default-argument constructor
 * is found by reflection once and then cached.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class NoticeCommentListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeCommentListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notices", "has_next")
    private val nullableListOfNoticeCommentAdapter: JsonAdapter<List<NoticeComment>?> = moshi.adapter<List<NoticeComment>?>(
            Types.newParameterizedType(MutableList::class.java, NoticeComment::class.java),
            emptySet(), "notices"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            Int::class.java,
            emptySet(),
            "hasNext"
    )

    @Volatile
    private var constructorRef: Constructor<NoticeCommentListResponse>? = null
    override fun fromJson(reader: JsonReader): NoticeCommentListResponse {
        reader.beginObject()
        // Bit 0 belongs to notices; reading that key clears it, which gives -2.
        var mask0 = -1
        var notices: List<NoticeComment>? = null
        var hasNext: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notices = nullableListOfNoticeCommentAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                // hasNext clears no bit because it is not a constructor parameter; an explicit
                // null is rejected.
                1 -> hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasNext", "has_next", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means notices was present, so the primary constructor runs; otherwise the
        // mask of -1 makes the synthetic constructor use the default for notices.
        val result = if (mask0 == -2) {
            NoticeCommentListResponse(notices)
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef
                    ?: NoticeCommentListResponse::class.java.getDeclaredConstructor(
                            MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            localConstructor.newInstance(notices, mask0, null)
        }
        return result.apply {
            // If has_next is absent, the object keeps the hasNext value it got from ListResponse
            // instead of having it overwritten.
            this.hasNext = hasNext ?: result.hasNext
        }
    }

    override fun toJson(writer: JsonWriter, value_: NoticeCommentListResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notices")
        nullableListOfNoticeCommentAdapter.toJson(writer,
                value_.notices
        )
        writer.name("has_next")
        intAdapter.toJson(writer, value_.hasNext)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NoticeCommentListResponse").append(')')
    }
}
