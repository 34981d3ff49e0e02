/*
 * Converts Mood objects to and from JSON objects keyed collected, liked, nbed and awked, all read
 * and written through one int adapter. fromJson reads the object once, clearing one mask bit per
 * known key found and skipping unknown keys along with their values. A fully populated object goes
 * straight to the Mood constructor. Otherwise the constructor taking the mask and a marker is
 * looked up once, cached in constructorRef and called, so absent counters fall to Mood's defaults
 * of 0.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MoodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Mood>() {
    private val options: JsonReader.Options = JsonReader.Options.of("collected", "liked", "nbed", "awked")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet<Annotation>(), "collected")
    @Volatile
    private var constructorRef: Constructor<Mood>? = null

    override fun toString(): String = buildString(24) {
        append("GeneratedJsonAdapter(").append("Mood").append(')') 
    }

    override fun fromJson(reader: JsonReader): Mood {
        // All four locals start at 0 through the chained assignments, giving the reflective call a
        // non-null value for every primitive int parameter even when a key is absent.
        var collected: Int? = 0
        reader.beginObject()
        var liked: Int? = collected
        var nbed: Int? = liked
        var awked: Int? = nbed
        var mask: Int
        mask = -1
        while (reader.hasNext()) {
            // Example: an object with only liked and awked gives -1 and -3 = -3, then -3 and -9 =
            // -11, leaving bits 0 and 2 set, so collected and nbed are taken as missing.
            mask = when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    collected = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "collected", "collected", reader)
                    mask and -0x2
                }
                1 -> {
                    liked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "liked", "liked", reader)
                    mask and -0x3
                }
                2 -> {
                    nbed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nbed", "nbed", reader)
                    mask and -0x5
                }
                3 -> {
                    awked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "awked", "awked", reader)
                    mask and -0x9
                }
                else -> mask
            }
        }

        reader.endObject()

        // -0x10 is -1 with its low four bits cleared, reached only when every key was read.
        return if (mask == -0x10) {
            Mood(
                collected = collected as Int,
                liked = liked as Int,
                nbed = nbed as Int,
                awked = awked as Int
            )
        } else {
            // Call the synthetic constructor.
            var localConstructorRef: Constructor<Mood>? = this.constructorRef
            if (localConstructorRef == null) {
                // Four int parameters, then the int mask and the marker, matching the newInstance
                // argument order below.
                localConstructorRef = Mood::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Integer.TYPE,
                    Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            localConstructorRef.newInstance(collected, liked, nbed, awked, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Mood?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("collected")
        intAdapter.toJson(writer, value_.collected)
        writer.name("liked")
        intAdapter.toJson(writer, value_.liked)
        writer.name("nbed")
        intAdapter.toJson(writer, value_.nbed)
        writer.name("awked")
        intAdapter.toJson(writer, value_.awked)
        writer.endObject()
    }
}
