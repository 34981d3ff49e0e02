/*
 * Converts NoticeThumbUpListResponse to and from a JSON object with the keys "notices" and
 * "has_next". Reading collects both values first. It then builds the object through the
 * one-argument constructor when "notices" was seen, or otherwise through a cached synthetic
 * constructor that supplies that argument's default. "has_next" is not a constructor argument, so
 * it is assigned to the finished object afterwards. Writing always emits both keys in a fixed
 * order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticeThumbUpListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeThumbUpListResponse>() {
    /**
     * Positions in this list are the indices selectName returns, so 0 is notices and 1 is
     * has_next.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notices", "has_next")
    private val nullableListOfNoticeThumbUpAdapter: JsonAdapter<List<NoticeThumbUp>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            NoticeThumbUp::class.java), emptySet<Annotation>(), "notices")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "hasNext")

    @Volatile
    private var constructorRef: Constructor<NoticeThumbUpListResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NoticeThumbUpListResponse)"

    override fun fromJson(reader: JsonReader): NoticeThumbUpListResponse {
        var notices: List<NoticeThumbUp>? = null
        // Stays null when has_next is absent, which leaves the object's own hasNext value
        // untouched.
        var hasNext: Int? = null
        // Each cleared bit marks a constructor parameter that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notices = nullableListOfNoticeThumbUpAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present and is passed on to the
                    // constructor as null.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
                    "has_next", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bit 0 gives -2, so this branch runs exactly when notices
        // appeared in the JSON.
        val result: NoticeThumbUpListResponse = if (mask0 == -2) {
            NoticeThumbUpListResponse(notices)
        } else {
            // Missing parameters fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<NoticeThumbUpListResponse> = this.constructorRef
                ?: NoticeThumbUpListResponse::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask tells the synthetic constructor which arguments to replace with defaults;
            // in this branch it is still -1, so notices takes its default.
            localConstructor.newInstance(notices, mask0, null)
        }
        return result.apply {
            hasNext?.let { this.hasNext = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: NoticeThumbUpListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notices")
        nullableListOfNoticeThumbUpAdapter.toJson(writer, value.notices)
        writer.name("has_next")
        intAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }
}
