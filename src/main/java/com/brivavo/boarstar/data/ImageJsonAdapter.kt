/*
 * Converts between JSON objects and Image values with Moshi. fromJson reads each known key through
 * a shared long, string or int adapter and clears one bit of mask0 for each field found. When all
 * six fields are present it calls Image's constructor directly; otherwise it calls a reflective
 * constructor taking the mask, and that constructor fills the missing parameters with the defaults
 * declared in Image. The constructor lookup is cached in constructorRef, and toJson writes the
 * same six keys back.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Image>() {
    /**
     * The position of each name is the index selectName returns and also the mask bit, from 0x1
     * for "id" to 0x20 for "sort_id".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "width",
            "height", "status", "sort_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    /**
     * width, height and status all share this one Int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "width")

    @Volatile
    private var constructorRef: Constructor<Image>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Image)"

    override fun fromJson(reader: JsonReader): Image {
        // These primitives start at 0 only as placeholders; when a key is missing, the mask
        // decides the value rather than this starting value.
        var id = 0L
        var image: String? = null
        var width = 0
        var height = 0
        var status = 0
        var sortId: String? = null
        // All bits start set. Example: {"id":7,"image":"a"} leaves 0xFFFFFFFC, so width, height
        // and status come out 0 and sortId comes out empty, as Image declares.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null throws even though Image has a default, so null is treated
                    // differently from a missing key.
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // The bit is cleared only after a non-null value is stored; that is why the !!
                    // calls in the all-present branch hold.
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                            "width", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                            "height", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId",
                            "sort_id", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 means all six low bits are cleared: every key arrived, and no defaults are
        // needed.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            Image(
                    id = id,
                    image = image!!,
                    width = width,
                    height = height,
                    status = status,
                    sortId = sortId!!
            )
        } else {
            // Some fields are missing: use the synthetic defaults constructor, looked up once
            val localConstructor: Constructor<Image> = this.constructorRef
                    ?: Image::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
                            Int::class.java, Int::class.java, Int::class.java, String::class.java,
                            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask and a trailing null for the marker follow the six values; placeholders
            // passed for missing fields are replaced by Image's defaults.
            localConstructor.newInstance(
                    id,
                    image,
                    width,
                    height,
                    status,
                    sortId,
                    mask0,
                    null)
        }
    }

    /**
     * A null value throws; writing JSON null needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six fields are written unconditionally, using the same keys fromJson accepts.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value_.sortId)
        writer.endObject()
    }
}
