/*
 * Reads and writes ExerciseListResponse for Moshi. fromJson collects the exercises list and the
 * has_next integer. It builds the object with the primary constructor when exercises was present,
 * or with a reflective defaults constructor when it was not, and then assigns hasNext onto the
 * result. toJson emits both keys.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.Volatile

class ExerciseListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExerciseListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exercises", "has_next")

    /**
     * Built from a parameterized List<Exercise> type, so each element goes through the Exercise
     * adapter that Moshi resolves; a JSON null yields a null list.
     */
    private val nullableListOfExerciseAdapter: JsonAdapter<List<Exercise>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Exercise::class.java),
                    emptySet(), "exercises")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "hasNext")

    @Volatile
    private var constructorRef: Constructor<ExerciseListResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExerciseListResponse)"

    override fun fromJson(reader: JsonReader): ExerciseListResponse {
        var exercises: List<Exercise>? = null
        // Starts null so that a response without has_next leaves the object's own hasNext value
        // untouched.
        var hasNext: Int? = null
        // Only bit 0, for exercises, is tracked; has_next is handled outside the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exercises = nullableListOfExerciseAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit JSON null here throws, even though leaving the key out entirely
                    // is accepted.
                    hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
                            "has_next", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // hasNext is not a constructor parameter and is applied after construction
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return ExerciseListResponse(
                    exercises = exercises
            ).also {
                it.hasNext = hasNext ?: it.hasNext
            }
        } else {
            val localConstructor: Constructor<ExerciseListResponse> = this.constructorRef ?:
                    ExerciseListResponse::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Reached only when exercises was absent: mask0 is still -1, bit 0 is set and the
            // constructor substitutes the declared default of null for exercises.
            return localConstructor.newInstance(
                    exercises,
                    mask0,
                    null
            ).also {
                it.hasNext = hasNext ?: it.hasNext
            }
        }
    }

    override fun toJson(writer: JsonWriter, exerciseListResponse: ExerciseListResponse?) {
        if (exerciseListResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exercises")
        nullableListOfExerciseAdapter.toJson(writer, exerciseListResponse.exercises)
        writer.name("has_next")
        intAdapter.toJson(writer, exerciseListResponse.hasNext)
        writer.endObject()
    }
}
