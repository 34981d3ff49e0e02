/*
 * Converts JSON objects with "default" and "wxapp" keys to and from ShareResponse, handing each
 * value to the Moshi adapters for Share and Mini. Both properties are required and have no
 * defaults, so fromJson needs no bit mask or reflective constructor and builds the object directly
 * after the loop.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShareResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("default", "wxapp")

  private val shareAdapter: JsonAdapter<Share> = moshi.adapter(Share::class.java, emptySet(),
      "share")

  private val miniAdapter: JsonAdapter<Mini> = moshi.adapter(Mini::class.java, emptySet(), "wxapp")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ShareResponse").append(')') }

  override fun fromJson(reader: JsonReader): ShareResponse {
    var share: Share? = null
    var wxapp: Mini? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null fails here, naming the property share and the
          // key default.
          share = shareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("share", "default",
              reader)
        }
        1 -> {
          wxapp = miniAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wxapp", "wxapp",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent leaves its local variable null and fails here instead.
    return ShareResponse(
      share = share ?: throw Util.missingProperty("share", "default", reader),
      wxapp = wxapp ?: throw Util.missingProperty("wxapp", "wxapp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ShareResponse?) {
    // A null value is rejected rather than written, so callers who need null output must wrap the
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    shareAdapter.toJson(writer, value.share)
    writer.name("wxapp")
    miniAdapter.toJson(writer, value.wxapp)
    writer.endObject()
  }
}
