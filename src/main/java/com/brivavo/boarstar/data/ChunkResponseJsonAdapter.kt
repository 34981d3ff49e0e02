/*
 * Reads and writes ChunkResponse JSON through one string adapter for "key". Because key has no
 * default, fromJson needs no mask or reflective constructor. An explicit null throws
 * unexpectedNull while reading, and a body that never contains "key" throws missingProperty after
 * the object closes.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChunkResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChunkResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): ChunkResponse {
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "key" appears more than once, the last value read is kept.
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // key can still be null here only if the key was absent, since a null value would already
        // have thrown while reading.
        return ChunkResponse(
            key = key ?: throw Util.missingProperty("key", "key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChunkResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ChunkResponse").append(')')
    }
}
