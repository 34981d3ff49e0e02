/*
 * Reads and writes ActorListResponse as JSON with Moshi, mapping "actors" to the list and
 * "has_next" to the inherited hasNext. fromJson records in a bitmask whether actors appeared. It
 * then builds the object through the plain constructor or through Kotlin's default-argument
 * constructor. hasNext is set last because it is not a constructor parameter.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActorListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActorListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actors", "has_next")
    private val nullableListOfUserAdapter: JsonAdapter<List<User>?> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "actors")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "hasNext")
    /**
     * Caches the reflective constructor lookup; if two first calls run at once, each may look it
     * up and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ActorListResponse>? = null
    override fun toString(): String = "GeneratedJsonAdapter(ActorListResponse)"
    override fun fromJson(reader: JsonReader): ActorListResponse {
        var actors: List<User>? = null
        // Bit 0 set means actors was not read and takes its default; starting at -1 marks every
        // argument as defaulted.
        var mask0 = -1
        var hasNext: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actors = nullableListOfUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hasNext = intAdapter.fromJson(reader)
                    // An explicit JSON null for has_next throws, while a missing key is allowed.
                    if (hasNext == null) {
                        throw Util.unexpectedNull("hasNext", "has_next", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "actors" present the mask becomes 0xfffffffe and the plain constructor
        // runs; without it the mask stays -1 and goes to the default-argument constructor.
        val result = if (mask0 == 0xfffffffe.toInt()) {
            ActorListResponse(
                    actors
            )
        } else {
            val localConstructor: Constructor<ActorListResponse> = this.constructorRef ?:
            ActorListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    actors,
                    mask0,
                    null)
        }
        // When has_next is absent, the value the new object already holds is kept.
        result.hasNext = hasNext ?: result.hasNext
        return result
    }

    override fun toJson(writer: JsonWriter, value: ActorListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actors")
        nullableListOfUserAdapter.toJson(writer, value.actors)
        writer.name("has_next")
        intAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }
}
