/*
 * Converts ApiResponse<T> to and from JSON with Moshi, taking the result adapter from the single
 * type argument given at construction. fromJson skips unknown keys, rejects explicit nulls for
 * code and message, and records in a mask which of the three fields arrived. When all three
 * arrived it calls the primary constructor. Otherwise it passes the mask to Kotlin's
 * default-argument constructor so the missing fields take their declared defaults. toJson always
 * writes all three keys.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T : Any>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResponse<T>>() {
    init {
        // types holds the actual argument for T, and any other count cannot be mapped to the
        // result adapter below.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "result")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableResultOfTNullableAnyAdapter: JsonAdapter<Result<T>?> = moshi.adapter(Types.newParameterizedType(Result::class.java, types[0]), emptySet(), "result")
    @Volatile
    private var constructorRef: Constructor<ApiResponse<T>>? = null
    override fun toString(): String = "GeneratedJsonAdapter(ApiResponse)"
    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        // code starts at 0 rather than null so it can still be passed to the primitive int
        // constructor parameter when its key is absent.
        var code: Int? = 0
        var message: String? = null
        var result: Result<T>? = null
        // Bits 0, 1 and 2 stand for code, message and result; a set bit means that field was not
        // read and must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result = nullableResultOfTNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with all three keys present, bits 0 to 2 are cleared, giving 0xfffffff8; the
        // casts hold because each bit is cleared only after a non-null value was stored.
        return if (mask0 == 0xfffffff8.toInt()) {
            ApiResponse(
                    code = code!!,
                    message = message as String,
                    result = result
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiResponse<T>> = this.constructorRef ?:
            (ApiResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Result::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ApiResponse<T>>).also {
                this.constructorRef = it
            }
            // Example: with only "code" present the mask is 0xfffffffe, so message and result fall
            // back to "" and null.
            localConstructor.newInstance(
                    code,
                    message,
                    result,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
        // Null values are rejected; wrap the adapter with nullSafe() to write nullable responses.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("result")
        nullableResultOfTNullableAnyAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
