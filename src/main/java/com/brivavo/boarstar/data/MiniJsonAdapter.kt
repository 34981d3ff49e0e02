/*
 * Converts Mini objects to and from JSON objects keyed path, userName and withShareTicket.
 * fromJson walks the object once and matches each key against options. It hands each value to the
 * string or int adapter and clears one mask bit per field read. With all three fields read it
 * calls the Mini constructor directly. Otherwise it looks up the constructor that takes the mask
 * and a marker, caches it in constructorRef and calls it, so the mask tells it which parameters
 * were absent.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MiniJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Mini>() {
    /**
     * Key order here fixes the indexes selectName returns (0 path, 1 userName, 2 withShareTicket),
     * matching the when branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "userName", "withShareTicket")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "path")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet<Annotation>(), "withShareTicket")
    @Volatile
    private var constructorRef: Constructor<Mini>? = null

    override fun toString(): String = buildString(22) {
        append("GeneratedJsonAdapter(").append("Mini").append(')')
    }

    override fun fromJson(reader: JsonReader): Mini {
        // Starts at 0, not null, so the reflective call below has a value for the primitive int
        // parameter when the key is absent.
        var withShareTicket: Int? = 0
        reader.beginObject()
        var mask: Int
        var path: String? = null
        var userName: String? = null
        mask = -1
        while (reader.hasNext()) {
            // Each read clears its own bit. With only path and withShareTicket, -1 and -2 gives
            // -2, then -2 and -5 gives -6, leaving bit 1 set so userName counts as missing.
            mask = when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A JSON null for a present key throws here instead of being treated as
                    // absent.
                    path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "path", "path", reader)
                    mask and -0x2
                }
                1 -> {
                    userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userName", "userName", reader)
                    mask and -0x3
                }
                2 -> {
                    withShareTicket = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "withShareTicket", "withShareTicket", reader)
                    // Mask out the field we just read.
                    mask and -0x5
                }
                else -> mask
            }
        }

        reader.endObject()

        // -0x8 is -1 with its low three bits cleared, reached only when every key was read with a
        // non-null value, so the casts below see no null.
        return if (mask == -0x8) {
            Mini(
                path = path as String,
                userName = userName as String,
                withShareTicket = withShareTicket as Int
            )
        } else {
            // Call the synthetic constructor.
            var localConstructorRef: Constructor<Mini>? = this.constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = Mini::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            localConstructorRef.newInstance(path, userName, withShareTicket, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Mini?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("withShareTicket")
        intAdapter.toJson(writer, value_.withShareTicket)
        writer.endObject()
    }
}
