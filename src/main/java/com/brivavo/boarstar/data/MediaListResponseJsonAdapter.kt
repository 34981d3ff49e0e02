/*
 * Reads and writes MediaListResponse for Moshi. The audio list goes through the defaults
 * constructor with a presence mask. has_next is not a constructor parameter, so it is assigned
 * onto the built object afterwards. The constructor lookup is cached in a volatile field.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MediaListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("audio", "has_next")

  /**
   * This adapter is nullable, so "audio": null is accepted and stored as null, unlike the Media
   * fields.
   */
  private val nullableListOfMediaAdapter: JsonAdapter<List<Media>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java),
      emptySet(), "audio")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "hasNext")

  @Volatile
  private var constructorRef: Constructor<MediaListResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MediaListResponse").append(')') }

  override fun fromJson(reader: JsonReader): MediaListResponse {
    var audio: List<Media>? = null
    // Null here means has_next never appeared. An explicit JSON null instead throws through
    // unexpectedNull.
    var hasNext: Int? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          audio = nullableListOfMediaAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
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
    var localConstructor: Constructor<MediaListResponse>? = constructorRef
    if (localConstructor == null) {
      localConstructor = MediaListResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    val result = localConstructor.newInstance(audio, mask0, null)
    // When has_next is missing, the object keeps the hasNext value it had after construction. For
    // example, {"audio":[]} leaves hasNext unchanged, while {"has_next":1} sets it to 1.
    result.hasNext = hasNext ?: result.hasNext
    return result
  }

  override fun toJson(writer: JsonWriter, value: MediaListResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audio")
    nullableListOfMediaAdapter.toJson(writer, value.audio)
    writer.name("has_next")
    intAdapter.toJson(writer, value.hasNext)
    writer.endObject()
  }
}
