/*
 * Turns any JSON object into a new Empty by skipping every entry, and writes Empty back as an
 * empty object.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyJsonAdapter(moshi: Moshi) : JsonAdapter<Empty>() {
    /**
     * With no names listed, selectName returns -1 for every key, so each name and its value are
     * skipped.
     */
    private val options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): Empty {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Empty()
    }

    /**
     * A null value throws, so callers that may pass null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Empty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Empty)"
}
