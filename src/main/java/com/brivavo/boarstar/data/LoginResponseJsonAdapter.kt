/*
 * Reads and writes LoginResponse as a JSON object with the keys access_token, client_id and
 * user_id. fromJson records which keys appeared in a bit mask. When all three appeared, it calls
 * the primary constructor. Otherwise it calls the Kotlin default-argument constructor through
 * reflection, so missing properties take the defaults declared on LoginResponse. That reflective
 * constructor is looked up once and cached. toJson always writes all three keys.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponse>() {

    /**
     * Positions 0, 1 and 2 here map to mask bits 1, 2 and 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
        "client_id", "user_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LoginResponse)"
    }

    override fun fromJson(reader: JsonReader): LoginResponse {
        var token: String? = null
        var clientId: String? = null
        // The 0L is only a placeholder: if user_id is absent, its bit stays set and the declared
        // default of -1L is used instead.
        var userId: Long? = 0L
        // Each property read clears its bit; bits left set mark properties that take their defaults.
        var result = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "access_token", reader)
                    result = result and 1.inv()
                }
                1 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "client_id", reader)
                    result = result and 2.inv()
                }
                2 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    result = result and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing the three low bits of -1 gives -8, so this holds only when every key was read.
        // For example, with client_id missing the mask is -1 & ~1 & ~4 = -6, and the reflective
        // path runs instead.
        if (result == -8) {
            return LoginResponse(
                token as String,
                clientId as String,
                userId!!
            )
        }
        // Concurrent first calls may each do the lookup, but @Volatile makes the stored reference
        // visible to other threads.
        val constructor = constructorRef ?:
        LoginResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return constructor.newInstance(
            token,
            clientId,
            userId,
            result,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.token)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
