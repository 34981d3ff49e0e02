/*
 * Reads and writes GagListResponse with Moshi. The list under "stems" is a constructor parameter
 * and is tracked by one mask bit, which picks either the plain constructor or a cached reflective
 * one. "has_next" is not a constructor parameter, so it is applied to the built object afterwards.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GagListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GagListResponse>() {
    /**
     * Index 0 is "stems" and index 1 is "has_next"; the when branches rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stems", "has_next")

    private val nullableListOfGagAdapter: JsonAdapter<List<Gag>?> =
            moshi.adapter(`Types`.newParameterizedType(List::class.java, Gag::class.java), emptySet(),
            "gags")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "hasNext")

    @Volatile
    private var constructorRef: Constructor<GagListResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GagListResponse)"

    override fun fromJson(reader: JsonReader): GagListResponse {
        var gags: List<Gag>? = null
        var hasNext: Int? = null
        // Only bit 0x1 is used, and it is cleared when "stems" is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here and still clears the bit. An explicit null and
                    // a missing key both end with gags null, but they take different constructor
                    // paths.
                    gags = nullableListOfGagAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // has_next has no mask bit because it is set after construction; a JSON null
                    // for it throws.
                    hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
                            "has_next", reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with bit 0x1 cleared, meaning "stems" was present.
        return (if (mask0 == 0xFFFFFFFE.toInt()) {
            GagListResponse(
                    gags = gags
            )
        } else {
            // "stems" is missing: use the synthetic defaults constructor, looked up once
            val localConstructor: Constructor<GagListResponse> = this.constructorRef
                    ?: GagListResponse::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bit 0x1 still set tells this constructor to use the declared default, null, for
            // gags.
            localConstructor.newInstance(gags, mask0, null)
        }).apply {
            // When has_next was absent, the object keeps the value it already holds from its own
            // construction.
            this.hasNext = hasNext ?: this.hasNext
        }
    }

    override fun toJson(writer: JsonWriter, value_: GagListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written; a null list is passed to the nullable list adapter as is.
        writer.name("stems")
        nullableListOfGagAdapter.toJson(writer, value_.gags)
        writer.name("has_next")
        intAdapter.toJson(writer, value_.hasNext)
        writer.endObject()
    }
}
