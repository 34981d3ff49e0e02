/*
 * Reads and writes UploadResponse as a JSON object with "path" and "url", both non-null strings
 * read through one String adapter. fromJson records which keys it saw in a bit mask. That mask
 * chooses between the plain constructor and a reflected defaults constructor, which is cached.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadResponse>() {
    /**
     * The position of each name is what selectName returns below: 0 for "path", 1 for "url", and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    @Volatile
    private var constructorRef: Constructor<UploadResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UploadResponse)"
    override fun fromJson(reader: JsonReader): UploadResponse {
        var path: String? = null
        var url: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of leaving path unset, and a repeated
                    // key overwrites the earlier value.
                    path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives -4, so this branch runs only when both keys were
        // read and the casts cannot fail.
        if (mask == -4) {
            return UploadResponse(
                path as String,
                url as String
            )
        }
        // Some properties were missing: use the defaults constructor
        val localConstructor = constructorRef ?: UploadResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Set bits in mask tell the Kotlin defaults constructor which parameters get their
        // declared defaults, and the trailing null fills the marker slot. The lookup happens on
        // the first incomplete object and is then reused from constructorRef.
        return localConstructor.newInstance(path, url, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: UploadResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
