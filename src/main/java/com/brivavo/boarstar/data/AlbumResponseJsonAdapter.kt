/*
 * Converts JSON objects with the keys "playlists" and "has_next" to and from AlbumResponse using
 * Moshi. fromJson matches each key against a fixed options table and reads its value with the
 * matching delegate adapter. It records in a bit mask which constructor parameters were present,
 * then builds the object through a reflected constructor that takes that mask, and sets hasNext
 * afterwards as a property. toJson writes both keys in a fixed order. The reflected constructor is
 * looked up once and cached in a volatile field shared by all calls.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class AlbumResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlbumResponse>() {
    /**
     * Index 0 is "playlists" and index 1 is "has_next"; selectName returns these indexes, or -1
     * for any other key.
     */
    private val options = JsonReader.Options.of("playlists", "has_next")

    private val nullableListOfAlbumAdapter = moshi.adapter<List<Album>?>(Types.newParameterizedType(List::class.java,
            Album::class.java), emptySet(), "playlists")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "hasNext")

    @Volatile
    private var constructorRef: Constructor<AlbumResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AlbumResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AlbumResponse {
        // All bits start set, so the constructor uses the default for every parameter that never
        // appears in the JSON.
        var mask0 = -1
        var playlists: List<Album>? = null
        var hasNext: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // playlists
                    playlists = nullableListOfAlbumAdapter.fromJson(reader)
                    // Clearing bit 0 (-1 and 0xFFFFFFFE gives -2) marks playlists as supplied, so
                    // even an explicit JSON null is passed through instead of the default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                // A JSON null for has_next throws rather than falling back to the default.
                1 -> {
                    // has_next
                    hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasNext", "has_next", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If two threads race here, both may look up the same constructor, and either result can
        // be stored.
        val localConstructor: Constructor<AlbumResponse> = this.constructorRef ?:
        AlbumResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that selects the mask-taking constructor.
        val result = localConstructor.newInstance(
            playlists,
            mask0,
            null
        )
        // hasNext is a body property, so it is applied after construction
        result.hasNext = hasNext ?: result.hasNext

        return result
    }

    override fun toJson(writer: JsonWriter, value: AlbumResponse?) {
        // Null values are rejected here, so nullable values must be wrapped with nullSafe().
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("playlists")
        nullableListOfAlbumAdapter.toJson(writer, value.playlists)
        writer.name("has_next")
        intAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }
}
