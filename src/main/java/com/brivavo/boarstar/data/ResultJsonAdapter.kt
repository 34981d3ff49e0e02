/*
 * Converts JSON objects with "token" and "data" keys to and from Result<T>. The token goes through
 * the LoginResponse adapter, and the data goes through whatever adapter the Moshi instance
 * supplies for the single type argument T. fromJson records in a bit mask which keys appeared. It
 * calls the constructor directly when both keys were read, and otherwise calls the reflective
 * defaults constructor. toJson writes both keys back in a fixed order, and the only state kept
 * between calls is the cached constructor.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ResultJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<Result<T>>() {
  init {
    // Result takes one type variable, so exactly one Type is accepted, and the data adapter below
    // relies on types[0] existing.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("token", "data")

  private val nullableLoginResponseAdapter: JsonAdapter<LoginResponse?> =
      moshi.adapter(LoginResponse::class.java, emptySet(), "token")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<Result<T>>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Result").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Result<T> {
    var token: LoginResponse? = null
    var data: T? = null
    // All bits start set, and each key that is read clears its own bit: bit 0 for token and bit 1
    // for data. A JSON null still counts as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableLoginResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          data = nullableTNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys were read, -1 loses bits 0 and 1 and equals 0xfffffffc. If only data came,
    // the mask stays 0xfffffffd, and the set bit 0 tells the constructor to use token's default.
    if (mask0 == 0xfffffffc.toInt()) {
      // Every property was read, call the constructor directly.
      return Result<T>(
        token = token,
        data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor = this.constructorRef ?:
          (Result::class.java.getDeclaredConstructor(LoginResponse::class.java, Any::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Result<T>>).also {
        // The constructor is looked up on the first partial object and reused on later calls.
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        token,
        data,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Result<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableLoginResponseAdapter.toJson(writer, value.token)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
