/*
 * Converts Reason to and from a JSON object with the keys id and rule, both non-null. fromJson
 * clears one mask bit per key read. If either key is missing, it builds the object through the
 * cached defaults constructor, so Reason's declared defaults fill the gap.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ReasonJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<Reason>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "rule")

  private val longAdapter: com.squareup.moshi.JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rule")

  @Volatile
  private var constructorRef: Constructor<Reason>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Reason)"

  override fun fromJson(reader: JsonReader): Reason {
    var id: Long? = 0L
    var rule: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id or rule throws instead of falling back to the default; only a
          // missing key gets the default.
          id = longAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          rule = stringAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("rule", "rule", reader)
          mask0 = mask0 and 0x02.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. If rule is absent, mask0 is 0xfffffffd, so the else path
    // runs: rule takes its declared default while id keeps the value read.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Reason(
        id = id as Long,
        rule = rule as String
      )
    } else {
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<Reason> = this.constructorRef ?: 
          Reason::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(id, rule, mask0, null)
    }
  }

  /**
   * Always writes both keys, including values equal to the defaults.
   */
  override fun toJson(writer: JsonWriter, value: Reason?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("rule")
    stringAdapter.toJson(writer, value.rule)
    writer.endObject()
  }
}
