/*
 * Converts PerformanceAction to and from JSON by hand, matching keys through a fixed options table
 * whose positions select branches in fromJson. Five delegate adapters come from the Moshi instance
 * given at construction, and the long and string adapters are each shared by three fields. Reading
 * fills local nullable slots, then builds the object with defaults for anything missing. Writing
 * emits every field under its snake_case key.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PerformanceActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerformanceAction>() {
    /**
     * The order of these names matters: selectName returns the index here, and the when branches 0
     * to 8 in fromJson assume exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
                                                           "content",
                                                           "created_at",
                                                           "sender_id",
                                                           "show_id",
                                                           "has_read",
                                                           "sort_id",
                                                           "sender",
                                                           "show")

    /**
     * One instance serves id, senderId and performanceId, and the string adapter below likewise
     * serves content, createdAt and sortId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "isRead")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter<User?>(User::class.java,
            emptySet(), "sender")

    private val nullablePerformanceAdapter: JsonAdapter<Performance?> =
            moshi.adapter<Performance?>(Performance::class.java, emptySet(), "performance")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PerformanceAction").append(')')
    }

    /**
     * A key missing from the input leaves its slot null, and the constructor call at the end swaps
     * that for the default. So {"id":5} yields id 5, empty content, createdAt and sortId, zeros
     * elsewhere, and null sender and show.
     */
    override fun fromJson(reader: JsonReader): PerformanceAction {
        var id: Long? = null
        var content: String? = null
        var createdAt: String? = null
        var senderId: Long? = null
        var performanceId: Long? = null
        var isRead: Int? = null
        var sortId: String? = null
        var sender: User? = null
        var performance: Performance? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is simply read again, so its last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field is rejected through
                // Util.unexpectedNull, unlike a missing key, which falls back to the default.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("content", "content", reader)
                2 -> createdAt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "created_at", reader)
                3 -> senderId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("senderId", "sender_id", reader)
                4 -> performanceId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("performanceId", "show_id", reader)
                5 -> isRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead",
                        "has_read", reader)
                6 -> sortId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sortId", "sort_id", reader)
                // Sender and show accept null, so no check is made here.
                7 -> sender = nullableUserAdapter.fromJson(reader)
                8 -> performance = nullablePerformanceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PerformanceAction(
                id = id ?: 0,
                content = content ?: "",
                createdAt = createdAt ?: "",
                senderId = senderId ?: 0,
                performanceId = performanceId ?: 0,
                isRead = isRead ?: 0,
                sortId = sortId ?: "",
                sender = sender,
                performance = performance
                )
    }

    /**
     * Every key is written every time in declaration order, even when the value equals its
     * default.
     */
    override fun toJson(writer: JsonWriter, value: PerformanceAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("sender_id")
        longAdapter.toJson(writer, value.senderId)
        writer.name("show_id")
        longAdapter.toJson(writer, value.performanceId)
        writer.name("has_read")
        intAdapter.toJson(writer, value.isRead)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value.sortId)
        writer.name("sender")
        nullableUserAdapter.toJson(writer, value.sender)
        writer.name("show")
        nullablePerformanceAdapter.toJson(writer, value.performance)
        writer.endObject()
    }
}
