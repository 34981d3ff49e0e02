/*
 * Reads and writes PerformanceActionListResponse, mapping notices to its list field and has_next
 * to the hasNext property inherited from ListResponse. Each notice passes through the
 * PerformanceAction adapter, resolved via Moshi for a parameterized List type.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PerformanceActionListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerformanceActionListResponse>() {
    /**
     * Index 0 maps to notices and index 1 to has_next in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notices",
                                                           "has_next")

    private val nullableListOfPerformanceActionAdapter: JsonAdapter<List<PerformanceAction>?> =
            moshi.adapter<List<PerformanceAction>?>(Types.newParameterizedType(List::class.java,
            PerformanceAction::class.java), emptySet(), "notices")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
            emptySet(), "hasNext")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PerformanceActionListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PerformanceActionListResponse {
        var notices: List<PerformanceAction>? = null
        var hasNext: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> notices = nullableListOfPerformanceActionAdapter.fromJson(reader)
                // has_next must be a number when present, and a JSON null throws rather than
                // falling back.
                1 -> hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
                        "has_next", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PerformanceActionListResponse(
                notices = notices
                ).apply {
            // hasNext isn't a constructor parameter, so it is assigned afterwards. When the key
            // was absent, the value ListResponse already holds is kept, so a body with only
            // notices leaves hasNext unchanged.
            this.hasNext = hasNext ?: this.hasNext
        }
    }

    /**
     * A null notices list is handed to the list adapter as is, and hasNext is always written.
     */
    override fun toJson(writer: JsonWriter, value: PerformanceActionListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notices")
        nullableListOfPerformanceActionAdapter.toJson(writer, value.notices)
        writer.name("has_next")
        intAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }
}
