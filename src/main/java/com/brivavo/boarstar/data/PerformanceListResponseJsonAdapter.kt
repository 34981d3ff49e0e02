/*
 * Reads and writes PerformanceListResponse as a JSON object with shows and has_next keys, skipping
 * any other key. shows is passed to the constructor. has_next is assigned afterwards to the
 * hasNext property, which comes from ListResponse and not from the constructor.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PerformanceListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PerformanceListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shows", "has_next")

  private val nullableListOfPerformanceAdapter: JsonAdapter<List<Performance>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Performance::class.java), emptySet(), "shows")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hasNext")

  override fun toString(): String = "GeneratedJsonAdapter(PerformanceListResponse)"

  override fun fromJson(reader: JsonReader): PerformanceListResponse {
    reader.beginObject()
    var shows: List<Performance>? = null
    // Null here means has_next was absent. An explicit JSON null cannot leave it null, because
    // that case throws.
    var hasNext: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null or an absent shows key both leave the list null.
        0 -> shows = nullableListOfPerformanceAdapter.fromJson(reader)
        1 -> hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext", "has_next", reader)
      }
    }
    reader.endObject()
    return PerformanceListResponse(
        shows
    ).apply {
      // If has_next was missing, hasNext keeps the value it had right after construction instead
      // of being overwritten.
      this.hasNext = hasNext ?: this.hasNext
    }
  }

  /**
   * Both keys are always passed to the writer; a null shows list goes to the nullable list
   * delegate.
   */
  override fun toJson(writer: JsonWriter, value: PerformanceListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shows")
    nullableListOfPerformanceAdapter.toJson(writer, value.shows)
    writer.name("has_next")
    intAdapter.toJson(writer, value.hasNext)
    writer.endObject()
  }
}
