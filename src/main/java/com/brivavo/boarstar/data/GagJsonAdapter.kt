/*
 * Converts between JSON objects and Gag values with Moshi. fromJson walks the object's keys,
 * matches each against options by index, reads the value through the shared long or string
 * adapter, and clears one bit of mask0 for each field it finds. When all six fields arrive it
 * calls Gag's constructor directly. Otherwise it calls, through reflection, a constructor that
 * also takes the mask and a marker argument, and caches that constructor in constructorRef. toJson
 * writes the same six keys that fromJson reads, so its output reads back with every bit cleared.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Gag>() {
    /**
     * The order of these names fixes the indices selectName returns: 0 for "id" up to 5 for
     * "slogan". These indices match the when branches and the mask bits 0x1 to 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content",
            "published_day", "signature", "sort_id", "slogan")

    /**
     * One Long adapter serves both id and published_day, and one String adapter serves all four
     * text fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "content")

    /**
     * Volatile, so a constructor found by one thread is seen by the others; two threads racing
     * here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Gag>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Gag)"

    override fun fromJson(reader: JsonReader): Gag {
        var id = 0L
        var content: String? = null
        var publishedDay = 0L
        var signature: String? = null
        var sortId: String? = null
        var slogan: String? = null
        // Starts with all 32 bits set; a low bit still set at the end marks that field as absent.
        // Example: a body with only id and content ends at -1 and not 0x1 and not 0x2, which is
        // 0xFFFFFFFC, so date, source, sortId and slogan count as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the six fields throws rather than falling back to a
                    // default; the exception names both the Kotlin property and the JSON key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    // The bit is cleared only after a non-null value is stored, so the !! calls
                    // below hold whenever every bit is cleared. A repeated key overwrites the
                    // value and clears the same bit again.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // The JSON key published_day fills the property date, and signature fills
                    // source, so the error names differ from the keys; toJson must keep the same
                    // pairing.
                    publishedDay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                            "published_day", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    signature = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("source", "signature", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId",
                            "sort_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    slogan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slogan",
                            "slogan", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with the low six bits cleared, that is, every one of the six keys was
        // present.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            Gag(
                    id = id,
                    content = content!!,
                    date = publishedDay,
                    source = signature!!,
                    sortId = sortId!!,
                    slogan = slogan!!
            )
        } else {
            // Some fields are missing: use the synthetic defaults constructor, looked up once
            val localConstructor: Constructor<Gag> = this.constructorRef
                    ?: Gag::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
                            Long::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask goes in unchanged, so each set bit marks a parameter whose passed
            // placeholder (0 or null) is not used as given; the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                    id,
                    content,
                    publishedDay,
                    signature,
                    sortId,
                    slogan,
                    mask0,
                    null)
        }
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Gag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, even one that held a default when read, in the same key order as
        // options.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("published_day")
        longAdapter.toJson(writer, value_.date)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.source)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value_.sortId)
        writer.name("slogan")
        stringAdapter.toJson(writer, value_.slogan)
        writer.endObject()
    }
}
