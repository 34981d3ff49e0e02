/*
 * Converts Feed objects to and from JSON objects keyed "sort_id" and "data", handing each value to
 * an adapter taken from the supplied Moshi instance. fromJson reads names in any order, skips
 * unknown ones, and clears one mask bit per key it finds. When both keys are present it calls the
 * Feed constructor directly; otherwise it reflectively calls the defaults-aware constructor,
 * caching it in a volatile field shared by later calls. toJson always writes both keys in fixed
 * order and rejects a null Feed.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Feed>() {
  /**
   * Name order fixes the selectName results: 0 is sort_id, 1 is data, and -1 is any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sort_id",
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sortId")

  private val nullableFeedDataAdapter: JsonAdapter<FeedData?> = moshi.adapter(FeedData::class.java,
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<Feed>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Feed)"

  override fun fromJson(reader: JsonReader): Feed {
    var sortId: String? = null
    var data: FeedData? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for sort_id throws instead of falling back to a default.
          sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId",
              "sort_id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // An explicit JSON null is accepted and still clears bit 1, so data ends up null rather
          // than defaulted.
          data = nullableFeedDataAdapter.fromJson(reader)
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
    // -4 means bits 0 and 1 are both cleared, so both keys were read; with only sort_id present
    // the mask is -2 and the reflective path below runs.
    if (mask0 == -4) {
      return Feed(
          sortId = sortId as String,
          data = data
      )
    }
    val localConstructor: Constructor<Feed> = this.constructorRef
        ?: Feed::class.java.getDeclaredConstructor(String::class.java, FeedData::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The mask tells the constructor which arguments to replace with defaults, so the null data
    // passed for a missing key is ignored.
    return localConstructor.newInstance(sortId, data, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Feed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sort_id")
    stringAdapter.toJson(writer, value_.sortId)
    writer.name("data")
    nullableFeedDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
