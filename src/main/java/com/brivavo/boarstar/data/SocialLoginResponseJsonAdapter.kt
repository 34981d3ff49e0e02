/*
 * Maps the account_token and access_token JSON keys onto SocialLoginResponse and tracks which keys
 * were seen in a two-bit mask. With both keys present it calls the constructor directly. If either
 * is missing, it calls the Kotlin defaults constructor by reflection so the missing one takes its
 * declared default, an empty string or null. toJson writes both keys back and throws on a null
 * value.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SocialLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SocialLoginResponse>() {
    /**
     * Caches the reflective constructor lookup; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SocialLoginResponse>? = null

    private val options = JsonReader.Options.of("account_token", "access_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountToken")

    private val nullableLoginResponseAdapter: JsonAdapter<LoginResponse?> = moshi.adapter(
            LoginResponse::class.java, emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(SocialLoginResponse)"

    override fun fromJson(reader: JsonReader): SocialLoginResponse {
        reader.beginObject()
        var accountToken: String? = null
        var token: LoginResponse? = null
        // A cleared bit marks a property that was present in the JSON; unset ones take their defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null account_token throws, while an absent one leaves the
                    // empty-string default in place.
                    accountToken = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountToken", "account_token", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit null clears bit 1 and stores null, which matches the declared
                    // default anyway.
                    token = nullableLoginResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared leaves ~3. Example: {"access_token":null} clears only bit 1, so mask0
        // is ~2 with bit 0 still set, and the reflective call gives accountToken its empty-string
        // default.
        if (mask0 == 0x3.inv()) {
            return SocialLoginResponse(accountToken as String, token)
        }
        val localConstructor: Constructor<SocialLoginResponse> = this.constructorRef
                ?: SocialLoginResponse::class.java.getDeclaredConstructor(String::class.java,
                        LoginResponse::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask selects which defaults apply; the trailing null fills the marker parameter.
        return localConstructor.newInstance(accountToken, token, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SocialLoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_token")
        stringAdapter.toJson(writer, value.accountToken)
        writer.name("access_token")
        nullableLoginResponseAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
