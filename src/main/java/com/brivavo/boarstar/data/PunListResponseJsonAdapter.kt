/*
 * Converts PunListResponse to and from JSON, reading jokes as a nullable list of Pun and has_next
 * as a required non-null Int. Only jokes is a constructor parameter, so only it is tracked in
 * mask0; hasNext is assigned onto the built object afterwards.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PunListResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<PunListResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("jokes", "has_next")

  private val nullableListOfPunAdapter: com.squareup.moshi.JsonAdapter<List<Pun>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Pun::class.java), emptySet(), "jokes")

  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "hasNext")

  @Volatile
  private var constructorRef: Constructor<PunListResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PunListResponse)"

  override fun fromJson(reader: JsonReader): PunListResponse {
    var jokes: List<Pun>? = null
    var hasNext: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jokes = nullableListOfPunAdapter.fromJson(reader)
          // Clears bit 0, the only tracked bit; reading has_next leaves the mask alone.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasNext = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("hasNext", "has_next", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val result = if (mask0 == 0xfffffffe.toInt()) {
      PunListResponse(
        jokes = jokes
      )
    } else {
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<PunListResponse> = this.constructorRef ?: 
          PunListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Passes jokes, the mask and null for the marker parameter. The constructor is cached in
      // constructorRef after the first lookup.
      localConstructor.newInstance(jokes, mask0, null)
    }
    // A missing has_next leaves hasNext null here, so the object keeps the value it was
    // constructed with. A present value such as 1 overwrites it.
    result.hasNext = hasNext ?: result.hasNext
    return result
  }

  override fun toJson(writer: JsonWriter, value: PunListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jokes")
    nullableListOfPunAdapter.toJson(writer, value.jokes)
    writer.name("has_next")
    intAdapter.toJson(writer, value.hasNext)
    writer.endObject()
  }
}
