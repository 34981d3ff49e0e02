/*
 * Reads and writes TrendingSearch as a JSON object with a single name key. fromJson tracks in a
 * one-bit mask whether name appeared and picks either the plain constructor or the Kotlin defaults
 * constructor to match; toJson always writes the name.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrendingSearchJsonAdapter(moshi: Moshi) : JsonAdapter<TrendingSearch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<TrendingSearch>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TrendingSearch)"
    }

    override fun fromJson(reader: JsonReader): TrendingSearch {
        var name: String? = null
        // Bit 0 stands for name and stays set until that key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Other keys are skipped, so extra fields in the input do not fail parsing.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for name throws instead of using the empty default.
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name",
                                "name",
                                reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // Mask -2 means name was read, so the cast to String holds.
        if (mask == -2) {
            return TrendingSearch(name as String)
        }
        else {
            val localConstructor: Constructor<TrendingSearch> =
                this.constructorRef ?: TrendingSearch::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // With name absent, mask stays -1 and the constructor fills in the default empty name;
            // the final null fills the marker parameter.
            return localConstructor.newInstance(name, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TrendingSearch?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
