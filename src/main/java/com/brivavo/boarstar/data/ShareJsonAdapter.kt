/*
 * Converts JSON objects with title, description, cover and url keys to and from Share, reading
 * every value through one shared String adapter. fromJson rejects a key that is present with a
 * null value and marks each key it reads in a bit mask. When any key is missing, it passes that
 * mask to the reflective defaults constructor so absent keys take Share's empty-string defaults.
 * toJson always writes all four keys in a fixed order, and the looked-up constructor is cached
 * between calls.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareJsonAdapter(moshi: Moshi) : JsonAdapter<Share>() {
  /**
   * selectName returns indexes 0 to 3 in this order, and the when branches below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "cover",
      "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<Share>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Share").append(')') }

  override fun fromJson(reader: JsonReader): Share {
    var title: String? = null
    var description: String? = null
    var cover: String? = null
    var url: String? = null
    // Bit i stays set until key i is read, so any bit still set marks a property the constructor
    // should default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all four keys clears bits 0 to 3 and leaves 0xfffffff0. If only url is absent, the
    // mask ends as 0xfffffff8, and url gets its default.
    if (mask0 == 0xfffffff0.toInt()) {
      // Every property was read, call the constructor directly.
      return Share(
        title = title as String,
        description = description as String,
        cover = cover as String,
        url = url as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<Share> = this.constructorRef ?:
          Share::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        title,
        description,
        cover,
        url,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Share?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("cover")
    stringAdapter.toJson(writer, value.cover)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
