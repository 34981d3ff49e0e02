/*
 * Converts FeedListResponse to and from JSON objects with "feeds" and "has_next" keys. Only feeds
 * is a constructor parameter, so only it is tracked in the mask; has_next is read into a local and
 * assigned after construction. The object is built directly when feeds was present, or through a
 * defaults-aware constructor otherwise; that constructor is looked up reflectively once and cached
 * in a volatile field. toJson writes both keys in fixed order and throws on a null value.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feeds",
      "has_next")

  private val nullableListOfFeedAdapter: JsonAdapter<List<Feed>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Feed::class.java), emptySet(),
      "feeds")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hasNext")

  @Volatile
  private var constructorRef: Constructor<FeedListResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FeedListResponse)"

  override fun fromJson(reader: JsonReader): FeedListResponse {
    var feeds: List<Feed>? = null
    var hasNext: Int? = null
    // Each cleared bit marks a constructor property read from JSON; set bits use defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          feeds = nullableListOfFeedAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        // has_next clears no mask bit because it is not a constructor argument; a JSON null here
        // throws.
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
    val result: FeedListResponse
    // -2 means only bit 0 was cleared, that is, feeds was present; if it is absent the mask stays
    // -1 and feeds takes its default of null.
    if (mask0 == -2) {
      result = FeedListResponse(
          feeds = feeds
      )
    } else {
      val localConstructor: Constructor<FeedListResponse> = this.constructorRef
          ?: FeedListResponse::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      result = localConstructor.newInstance(feeds, mask0, null)
    }
    // If has_next was absent, the object keeps the hasNext value it already had after
    // construction.
    result.hasNext = hasNext ?: result.hasNext
    return result
  }

  override fun toJson(writer: JsonWriter, value_: FeedListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feeds")
    nullableListOfFeedAdapter.toJson(writer, value_.feeds)
    writer.name("has_next")
    // hasNext is written as a number even when has_next was missing from the input.
    intAdapter.toJson(writer, value_.hasNext)
    writer.endObject()
  }
}
