/*
 * Converts NoticeSystem to and from JSON using Moshi adapters for Long, String, Int and FeedData.
 * toJson writes all seven keys in a fixed order. fromJson accepts the keys in any order and notes
 * in a bit mask which defaulted keys were present. It then builds the object through the primary
 * constructor, or, when some keys are missing, through the cached default-argument constructor
 * found by reflection.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class NoticeSystemJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeSystem>() {
    /**
     * The order of the keys must match the when branches in fromJson; data, at index 5, is read
     * into dataX.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "title",
            "content",
            "created_at",
            "has_read",
            "data",
            "sort_id"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
            Long::class.java,
            emptySet(),
            "id"
    )
    /**
     * This one String adapter handles title, content, created_at and sort_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "title"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            Int::class.java,
            emptySet(),
            "hasRead"
    )
    private val nullableFeedDataAdapter: JsonAdapter<FeedData?> =
            moshi.adapter<FeedData?>(
                    FeedData::class.java,
                    emptySet(),
                    "data"
            )

    @Volatile
    private var constructorRef: Constructor<NoticeSystem>? = null
    override fun toJson(writer: JsonWriter, value_: NoticeSystem?): Unit {
        // Null is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(
                writer,
                value_.id
        )
        writer.name("title")
        stringAdapter.toJson(
                writer,
                value_.title
        )
        writer.name("content")
        stringAdapter.toJson(
                writer,
                value_.content
        )
        writer.name("created_at")
        stringAdapter.toJson(
                writer,
                value_.createdAt
        )
        writer.name("has_read")
        intAdapter.toJson(
                writer,
                value_.hasRead
        )
        writer.name("data")
        nullableFeedDataAdapter.toJson(
                writer,
                value_.data
        )
        writer.name("sort_id")
        stringAdapter.toJson(
                writer,
                value_.sortId
        )
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NoticeSystem").append(')')
    }

    override fun fromJson(reader: JsonReader): NoticeSystem {
        reader.beginObject()
        // Every bit starts set. Reading title through sortId clears bits 1 to 6 (values 2 to 64),
        // while id, at bit 0, stays set because it has no default.
        var mask0 = -1
        var id: Long? = null
        var title: String? = null
        var content: String? = null
        var createdAt: String? = null
        // The placeholder 0 keeps the primitive int slot of the reflective call non-null; if
        // has_read is absent, its set bit makes the constructor use its own default of 0.
        var hasRead: Int? = 0
        var dataX: FeedData? = null
        var sortId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for id fails at once, and an id that is absent fails after the
                // loop through missingProperty.
                0 -> id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> {
                    // A JSON null is rejected here, but a missing title is allowed and becomes the
                    // default empty string.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title", reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "content",
                            "content", reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdAt", "created_at", reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    hasRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasRead", "has_read", reader
                    )
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    // data is the only optional key that accepts a JSON null.
                    dataX = nullableFeedDataAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sortId",
                            "sort_id", reader
                    )
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // -127 is -1 with bits 1 to 6 cleared, so every defaulted key arrived. For example, JSON
        // with only id and title leaves -1 & ~2 = -3, so the reflective branch runs: content,
        // createdAt and sortId become empty strings, hasRead becomes 0 and data becomes null.
        if (mask0 == -127) {
            return NoticeSystem(
                    id = id ?: throw Util.missingProperty("id", "id",
                            reader
                    ),
                    title = title as String,
                    content = content as String,
                    createdAt = createdAt as String,
                    hasRead = hasRead as Int,
                    data = dataX,
                    sortId = sortId as String
            )
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef
                    ?: NoticeSystem::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            FeedData::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                            .also { constructorRef = it }
            // Values for absent keys are still passed, as null or the 0 placeholder, but their set
            // bits make the constructor replace them with defaults; the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    title,
                    content,
                    createdAt,
                    hasRead,
                    dataX,
                    sortId,
                    mask0,
                    null
            )
        }
    }
}
