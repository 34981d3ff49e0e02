/*
 * Reads and writes InvitedResponse as a JSON object with the keys image and links, using Moshi's
 * String and List<String> adapters for the values. fromJson matches each key against options by
 * position. A repeated key keeps the last value seen. The object is built only after the closing
 * brace, so both keys must appear somewhere in the object. toJson writes the two keys in a fixed
 * order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class InvitedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvitedResponse>() {

    /**
     * The index order here is what the when branches in fromJson match on: 0 is image and 1 is
     * links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "image")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "links")

    override fun toString(): String {
        return "GeneratedJsonAdapter(InvitedResponse)"
    }

    override fun fromJson(reader: JsonReader): InvitedResponse {
        var image: String? = null
        var links: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, while a key that never appears fails only after
                // the object has ended.
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> links = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return InvitedResponse(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InvitedResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("links")
        listOfStringAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
