/*
 * Reads and writes ImageResponse with Moshi. Because ImageResponse has a no-argument constructor,
 * fromJson builds the object first and then assigns the fields. A field is assigned only when its
 * key was seen, so an absent key leaves the object's own initial value. No reflection or
 * constructor cache is involved.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImageResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("images", "has_next")

    private val nullableListOfImageAdapter: JsonAdapter<List<Image>?> =
            moshi.adapter(`Types`.newParameterizedType(List::class.java, Image::class.java),
            emptySet(), "images")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "hasNext")

    override fun toString(): String = "GeneratedJsonAdapter(ImageResponse)"

    override fun fromJson(reader: JsonReader): ImageResponse {
        var images: List<Image>? = null
        var hasNext: Int? = null
        // Records only whether the "images" key was seen: 0 means absent and 0x1 means present,
        // even with a null value.
        var mask0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    images = nullableListOfImageAdapter.fromJson(reader)
                    mask0 = 0x1
                }
                1 -> {
                    // A JSON null for has_next throws; a missing key leaves hasNext null here.
                    hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
                            "has_next", reader)
                }
            }
        }
        reader.endObject()
        return ImageResponse().apply {
            // When "images" was absent, the list keeps ImageResponse's initial null; when it was
            // present, even a JSON null overwrites it.
            this.images = if (mask0 == 0) this.images else images
            // The object's existing hasNext survives when the key was absent.
            this.hasNext = hasNext ?: this.hasNext
        }
    }

    /**
     * Throws on a null value; otherwise writes both keys, passing a null images list to the
     * nullable list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ImageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        nullableListOfImageAdapter.toJson(writer, value_.images)
        writer.name("has_next")
        intAdapter.toJson(writer, value_.hasNext)
        writer.endObject()
    }
}
