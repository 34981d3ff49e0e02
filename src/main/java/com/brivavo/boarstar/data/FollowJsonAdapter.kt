/*
 * Converts Follow to and from JSON objects with "user_id" and "followed" keys, using Long and Int
 * adapters from the supplied Moshi instance. fromJson clears bit 0 or bit 1 of a mask as each key
 * is read, and a JSON null for either key throws. With both keys present it calls the constructor
 * directly; otherwise it passes the mask to a defaults-aware constructor, found reflectively and
 * cached in a volatile field. toJson writes both fields in fixed order and rejects null.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Follow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "followed")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "followed")

  @Volatile
  private var constructorRef: Constructor<Follow>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Follow)"

  override fun fromJson(reader: JsonReader): Follow {
    // These starting zeros are only placeholders, because for a missing key the mask makes the
    // constructor use its own default.
    var userId: Long? = 0L
    var followed: Int? = 0
    reader.beginObject()
    // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          followed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followed",
              "followed", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both bits were cleared; with only "followed" present the mask is -2, so bit 0 stays
    // set and userId uses its default.
    if (mask0 == -4) {
      return Follow(
          userId = userId as Long,
          followed = followed as Int
      )
    }
    val localConstructor: Constructor<Follow> = this.constructorRef
        ?: Follow::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Arguments follow the constructor lookup above: userId, followed, the mask, and a null
    // marker.
    return localConstructor.newInstance(userId, followed, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Follow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("followed")
    intAdapter.toJson(writer, value_.followed)
    writer.endObject()
  }
}
