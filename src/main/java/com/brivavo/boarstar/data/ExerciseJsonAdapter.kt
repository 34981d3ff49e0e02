/*
 * Converts between JSON objects and Exercise values for Moshi. The constructor resolves one
 * delegate adapter per value type from the given Moshi. fromJson walks the object's keys, matches
 * each one against a fixed name table and decodes it with the matching delegate. It records in a
 * bit mask which properties arrived, then uses either the primary constructor or a reflective
 * defaults constructor depending on that mask. toJson writes every property back under the same
 * twelve keys, so its output reads back through fromJson.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.Volatile

class ExerciseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Exercise>() {
    /**
     * Positions in this table are the indices selectName returns, and the when branches and mask
     * bits in fromJson rely on them, so reordering names here means renumbering both. Three keys
     * fill a property with a different name: post_number fills post, favorites fills mood and joke
     * fills pun.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "type", "image", "post_number", "created_at", "sort_id", "video", "favorites",
            "user", "category", "joke")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * One instance serves all six non-null String properties: title, type, image, createdAt,
     * sortId and video.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "post")

    /**
     * These four delegates are nullable, so a JSON null for favorites, user, category or joke is
     * stored as null instead of failing.
     */
    private val nullableMoodAdapter: JsonAdapter<Mood?> = moshi.adapter(Mood::class.java,
            emptySet(), "mood")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "user")

    private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
            emptySet(), "category")

    private val nullablePunAdapter: JsonAdapter<Pun?> = moshi.adapter(Pun::class.java,
            emptySet(), "pun")

    @Volatile
    private var constructorRef: Constructor<Exercise>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Exercise)"

    override fun fromJson(reader: JsonReader): Exercise {
        // id and post start at zero rather than null because they go to primitive constructor
        // parameters, and reflection cannot unbox null. When their keys are absent, the mask makes
        // the constructor ignore these zeros.
        var id: Long? = 0L
        var title: String? = null
        var type: String? = null
        var image: String? = null
        var createdAt: String? = null
        var sortId: String? = null
        var video: String? = null
        var post: Int? = 0
        var mood: Mood? = null
        var user: User? = null
        var category: Category? = null
        var pun: Pun? = null
        // All bits start set, and each decoded key clears its own bit, from id at bit 0 through
        // pun at bit 11. A set bit among the low twelve therefore marks a property the JSON
        // lacked. A repeated key overwrites the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property raises an error naming both
                    // the property and its JSON key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    post = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("post",
                            "post_number", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "created_at", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId",
                            "sort_id", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    video = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video",
                            "video", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    mood = nullableMoodAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    category = nullableCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    pun = nullablePunAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and its
                    // value must both be skipped before the loop can read the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly
        if (mask0 == 0xFFFFF000.toInt()) {
            // The casts and !! hold here because every cleared bit means each non-null property
            // was assigned a non-null value.
            return Exercise(
                    id = id!!,
                    title = title as String,
                    type = type as String,
                    image = image as String,
                    post = post!!,
                    createdAt = createdAt as String,
                    sortId = sortId as String,
                    video = video as String,
                    mood = mood,
                    user = user,
                    category = category,
                    pun = pun
            )
        } else {
            // Missing fields are filled in by the synthetic constructor with default values
            val localConstructor: Constructor<Exercise> = this.constructorRef ?:
                    Exercise::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java, Mood::class.java,
                            User::class.java, Category::class.java, Pun::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit tells the constructor to replace that argument with the property's
            // declared default. For example, if only video was missing, bit 7 (128) is still set,
            // so mask0 is 0xFFFFF080 and only video is defaulted. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                    id,
                    title,
                    type,
                    image,
                    post,
                    createdAt,
                    sortId,
                    video,
                    mood,
                    user,
                    category,
                    pun,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, exercise: Exercise?) {
        if (exercise == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options-table order, using favorites for mood, joke for pun and
        // post_number for post.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, exercise.id)
        writer.name("title")
        stringAdapter.toJson(writer, exercise.title)
        writer.name("type")
        stringAdapter.toJson(writer, exercise.type)
        writer.name("image")
        stringAdapter.toJson(writer, exercise.image)
        writer.name("post_number")
        intAdapter.toJson(writer, exercise.post)
        writer.name("created_at")
        stringAdapter.toJson(writer, exercise.createdAt)
        writer.name("sort_id")
        stringAdapter.toJson(writer, exercise.sortId)
        writer.name("video")
        stringAdapter.toJson(writer, exercise.video)
        writer.name("favorites")
        nullableMoodAdapter.toJson(writer, exercise.mood)
        writer.name("user")
        nullableUserAdapter.toJson(writer, exercise.user)
        writer.name("category")
        nullableCategoryAdapter.toJson(writer, exercise.category)
        writer.name("joke")
        nullablePunAdapter.toJson(writer, exercise.pun)
        writer.endObject()
    }
}
