/*
 * Reads and writes District as a JSON object with the keys id, name, parent_id, slug and is_hot,
 * using one adapter per value type. fromJson walks the object once, stores each known value and
 * clears that key's bit in a mask. Afterwards the mask chooses the constructor: the plain one when
 * all five keys came, otherwise a reflective one that fills the missing properties with defaults
 * and is cached in constructorRef. toJson always writes all five keys.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DistrictJsonAdapter(moshi: Moshi) : JsonAdapter<District>() {
    /**
     * A name's position in this list is the index selectName returns, so the list must stay in
     * step with when branches 0 to 4.
     */
    private val options = JsonReader.Options.of("id", "name", "parent_id", "slug",
        "is_hot")

    /**
     * Used for both id and parent_id, just as stringAdapter serves both name and slug.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(), "isHot")

    @Volatile
    private var constructorRef: Constructor<District>? = null

    override fun fromJson(reader: JsonReader): District {
        var id: Long = 0
        var name: String? = null
        var parentId: Long = 0
        var slug: String? = null
        var isHot: Int = 0
        // Each bit still set marks a property that was absent and takes its default value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than replaced by a default;
                    // only a missing key falls back to the default.
                    id = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    parentId = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("parentId", "parent_id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    slug = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("slug", "slug", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    isHot = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isHot", "is_hot", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, so every key was present, name and slug are
        // non-null and the casts hold. With only slug missing the mask ends at -24 (bit 8 still
        // set) and the reflective path runs.
        if (mask == -32) {
            return District(
                id = id,
                name = name as String,
                parentId = parentId,
                slug = slug as String,
                isHot = isHot
            )
        }
        val localConstructor: Constructor<District> = this.constructorRef
            ?: District::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each set bit in mask makes the constructor replace that argument, such as the zero id or
        // null slug, with the property's default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(id, name, parentId, slug, isHot, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: District?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("parent_id")
        longAdapter.toJson(writer, value.parentId)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("is_hot")
        intAdapter.toJson(writer, value.isHot)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(District)"
}
