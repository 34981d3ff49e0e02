/*
 * Converts Album to and from JSON with Moshi. Keys are matched through a prepared options list, so
 * selectName returns an index rather than comparing strings. fromJson gathers the values into
 * locals, records which keys appeared in a bitmask, and then builds the Album through its defaults
 * constructor so that missing keys take the data class defaults. toJson writes all nine keys in a
 * fixed order. The constructor is found by reflection once and then cached.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class AlbumJsonAdapter(moshi: Moshi) : JsonAdapter<Album>() {

    /**
     * The order of this list sets the indices handled in fromJson, so reordering it means changing
     * those case numbers and their mask bits together.
     */
    private val options =
        JsonReader.Options.of("id", "name", "description", "cover", "status", "user", "favorites", "sort_id", "subscribe_total")

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "status")

    private val nullableUserAdapter = moshi.adapter<User>(User::class.java, emptySet(), "user")

    private val nullableMoodAdapter = moshi.adapter<Mood>(Mood::class.java, emptySet(), "mood")

    /**
     * The field is volatile so that a constructor cached by one thread is visible to others. If
     * two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<Album>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Album)"
    }

    override fun fromJson(reader: JsonReader): Album {
        var id = 0L
        var name: String? = null
        var description: String? = null
        var cover: String? = null
        var status = 0
        var user: User? = null
        var mood: Mood? = null
        var sortId: String? = null
        var subscribe = 0

        reader.beginObject()
        // Each read property clears its bit so the defaults constructor keeps the value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws instead of falling back to the
                    // default.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // The mask starts at -1 (all bits set). If only id and name arrive, it ends as
                    // 0xfffffffc, and the constructor fills the other seven properties from their
                    // defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // User and mood accept null, which is stored and still clears the bit, so an
                    // explicit null replaces the default.
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    mood = nullableMoodAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId", "sort_id", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    subscribe = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribe", "subscribe_total", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()

        var constructor = constructorRef
        if (constructor == null) {
            // The parameter types mirror the Kotlin defaults constructor: the nine properties,
            // then an int for the mask, then the marker type.
            constructor = Album::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, User::class.java, Mood::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }

        // String locals that are still null for absent keys are ignored because their mask bits
        // remain set. The trailing null fills the marker parameter.
        return constructor.newInstance(id, name, description, cover, status, user, mood, sortId, subscribe, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Album?) {
        val album = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, album.id)
        writer.name("name")
        stringAdapter.toJson(writer, album.name)
        writer.name("description")
        stringAdapter.toJson(writer, album.description)
        writer.name("cover")
        stringAdapter.toJson(writer, album.cover)
        writer.name("status")
        intAdapter.toJson(writer, album.status)
        writer.name("user")
        nullableUserAdapter.toJson(writer, album.user)
        writer.name("favorites")
        nullableMoodAdapter.toJson(writer, album.mood)
        writer.name("sort_id")
        stringAdapter.toJson(writer, album.sortId)
        writer.name("subscribe_total")
        intAdapter.toJson(writer, album.subscribe)
        writer.endObject()
    }

}
