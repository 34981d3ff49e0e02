/*
 * Converts Media objects to and from JSON for Moshi, mapping keys such as views_total, audio and
 * sort_id onto Media properties. fromJson matches each key against a fixed options table and reads
 * its value with one of three shared adapters. It records which keys it has seen in a bit mask. It
 * then builds Media through Kotlin's default-arguments constructor, found once by reflection, so
 * absent keys take Media's own defaults. toJson writes every property back under the same keys, so
 * its output reads back through fromJson.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<  Media>() {
  /**
   * The order of these fifteen names matters. selectName returns the index of the matched name,
   * and that index picks both the when branch and the mask bit the branch clears. Inserting or
   * reordering a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unique", "id",
      "name", "cover", "time", "views_total", "audio", "share_total", "collects_total",
      "default_playlist_id", "status", "sort_id", "albumId", "album", "artist")

  /**
   * One adapter per value type is reused for every property of that type. For example, longAdapter
   * reads unique, id, time, defaultId and albumId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "unique")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "views")

  @Volatile
  private var constructorRef: Constructor<Media>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Media").append(')') }

  override fun fromJson(reader: JsonReader): Media {
    var unique: Long = 0
    var id: Long = 0
    var name: String? = null
    var cover: String? = null
    var time: Long = 0
    var views: Int = 0
    var url: String? = null
    var share: Int = 0
    var collect: Int = 0
    var defaultId: Long = 0
    var status: Int = 0
    var sort: String? = null
    var albumId: Long = 0
    var album: String? = null
    var artist: String? = null
    // A set bit i means Media's default is used for parameter i, so the zero and null starting
    // values above are only placeholders. Starting at -1 treats every key as absent. A body with
    // only unique and name gives -1 and ~1 and ~4 = 0xFFFFFFFA, so those two come from JSON and
    // the other thirteen from defaults.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for any key throws through Util.unexpectedNull, naming both the
          // property and the JSON key. A repeated key overwrites the earlier value.
          unique = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unique",
              "unique", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover",
              "cover", reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
              "time", reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          // The JSON key views_total fills the property views. The cases below rename the same
          // way: audio fills url, and share_total, collects_total, default_playlist_id and sort_id
          // fill share, collect, defaultId and sort.
          views = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("views",
              "views_total", reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "audio",
              reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          share = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("share",
              "share_total", reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          collect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collect",
              "collects_total", reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          defaultId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultId",
              "default_playlist_id", reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          sort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort",
              "sort_id", reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          albumId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("albumId",
              "albumId", reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        13 -> {
          album = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("album",
              "album", reader)
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
        14 -> {
          artist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artist",
              "artist", reader)
          mask0 = mask0 and 0xFFFFBFFF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructor: Constructor<Media>? = constructorRef
    if (localConstructor == null) {
      // The signature lists the fifteen property types in options order, then the Int mask, then
      // the marker type that identifies Kotlin's defaults constructor. It must stay in step with
      // Media's parameter list.
      localConstructor = Media::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // mask0 carries the presence bits. The trailing null fills the marker slot, which only
    // distinguishes the signature.
    return localConstructor.newInstance(unique, id, name, cover, time, views, url, share, collect, defaultId, status,
        sort, albumId, album, artist, mask0, null)
  }

  /**
   * Always writes all fifteen keys in options order, even when a value equals Media's default.
   */
  override fun toJson(writer: JsonWriter, value: Media?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unique")
    longAdapter.toJson(writer, value.unique)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("cover")
    stringAdapter.toJson(writer, value.cover)
    writer.name("time")
    longAdapter.toJson(writer, value.time)
    writer.name("views_total")
    intAdapter.toJson(writer, value.views)
    writer.name("audio")
    stringAdapter.toJson(writer, value.url)
    writer.name("share_total")
    intAdapter.toJson(writer, value.share)
    writer.name("collects_total")
    intAdapter.toJson(writer, value.collect)
    writer.name("default_playlist_id")
    longAdapter.toJson(writer, value.defaultId)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("sort_id")
    stringAdapter.toJson(writer, value.sort)
    writer.name("albumId")
    longAdapter.toJson(writer, value.albumId)
    writer.name("album")
    stringAdapter.toJson(writer, value.album)
    writer.name("artist")
    stringAdapter.toJson(writer, value.artist)
    writer.endObject()
  }
}
