/*
 * Reads and writes Topic as a JSON object with the keys id, name, cover, post_number, favorites
 * and sort_id. fromJson matches each key by its index in options and records in a bitmask which
 * fields appeared. It then builds the Topic either directly or through the Kotlin defaults
 * constructor, so missing keys keep the data class defaults. toJson always emits all six keys in a
 * fixed order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopicJsonAdapter(moshi: Moshi) : JsonAdapter<Topic>() {
    /**
     * The key order sets the indices matched in fromJson: id is 0, and the indices run through 5
     * for sort_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "cover",
        "post_number",
        "favorites",
        "sort_id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    private val nullableMoodAdapter: JsonAdapter<Mood> =
        moshi.adapter(Mood::class.java, emptySet(), "mood")

    @Volatile
    private var constructorRef: Constructor<Topic>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Topic)"
    }

    override fun fromJson(reader: JsonReader): Topic? {
        var id = 0L
        var name: String? = null
        var cover: String? = null
        var total = 0
        var mood: Mood? = null
        var sortId: String? = null
        // Bits 0 to 5 each stand for one field and start out set. Reading a key clears its bit, so
        // any bit still set means that field takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id, name, cover, post_number or sort_id throws instead of
                    // falling back to the default.
                    id = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id",
                                "id",
                                reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name",
                                "name",
                                reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cover",
                                "cover",
                                reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    total = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total",
                                "post_number",
                                reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    mood = nullableMoodAdapter.fromJson(reader)
                    // An explicit null for favorites is accepted and still clears bit 0x10.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    sortId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sortId",
                                "sort_id",
                                reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // If all six keys are present, -1 ends with its low six bits cleared, which is -64. The
        // plain constructor then runs and the casts cannot fail.
        if (mask == -64) {
            return Topic(id,
                name as String,
                cover as String,
                total,
                mood,
                sortId as String)
        }
        else {
            val localConstructor: Constructor<Topic> =
                this.constructorRef ?: Topic::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Mood::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // For example, JSON with only id and name gives mask -4, so cover, total, mood and
            // sortId get "", 0, null and "". The trailing null fills the marker parameter.
            return localConstructor.newInstance(id, name, cover, total, mood, sortId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Topic?) {
        // A null Topic is refused here; the message points callers to nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("post_number")
        intAdapter.toJson(writer, value.total)
        writer.name("favorites")
        nullableMoodAdapter.toJson(writer, value.mood)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value.sortId)
        writer.endObject()
    }
}
