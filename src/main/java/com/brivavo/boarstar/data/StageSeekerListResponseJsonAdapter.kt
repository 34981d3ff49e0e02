/*
 * Reads and writes StageSeekerListResponse JSON with the keys actors and has_next, reading actors
 * as a nullable Participant list and skipping unknown keys. The response is built from actors
 * first. hasNext is assigned only when has_next appeared; otherwise the value ListResponse starts
 * with stays.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StageSeekerListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StageSeekerListResponse>() {
    private val options = JsonReader.Options.of("actors", "has_next")

    private val nullableListOfParticipantAdapter: JsonAdapter<List<Participant>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Participant::class.java), emptySet(),
            "actors")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "hasNext")

    override fun toString(): String = "GeneratedJsonAdapter(StageSeekerListResponse)"

    override fun fromJson(reader: JsonReader): StageSeekerListResponse {
        reader.beginObject()
        var actors: List<Participant>? = null
        // Null means has_next never appeared, as opposed to any value the JSON supplied.
        var hasNext: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actors = nullableListOfParticipantAdapter.fromJson(reader)
                // An explicit null has_next throws a JsonDataException, while a JSON null for
                // actors is accepted.
                1 -> hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
                        "has_next", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val response = StageSeekerListResponse(actors)
        // Example: {"actors":null,"has_next":0} yields a null actors list and hasNext 0; omitting
        // has_next keeps the inherited initial value.
        response.hasNext = hasNext ?: response.hasNext
        return response
    }

    /**
     * Writes both keys every time and throws on a null response, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: StageSeekerListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actors")
        nullableListOfParticipantAdapter.toJson(writer, value.actors)
        writer.name("has_next")
        intAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }
}
