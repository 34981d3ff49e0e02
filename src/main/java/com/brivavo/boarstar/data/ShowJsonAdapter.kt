/*
 * Converts between JSON objects and Show instances with Moshi, mapping twenty snake_case keys such
 * as cover_height, favorites and nb_total onto Show's constructor parameters. fromJson reads keys
 * in any order by matching them against the options table. It hands each value to one of the
 * per-type adapters resolved from the Moshi instance and records in a bitmask which keys it saw.
 * When every key was seen it calls the Show constructor directly; otherwise it looks up the Kotlin
 * defaults constructor by reflection, caches it and invokes it with the mask. toJson writes all
 * twenty keys back in one fixed order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Resolves every delegate adapter when the adapter is built, so a failed adapter lookup surfaces
 * at construction rather than on the first read.
 */
class ShowJsonAdapter(moshi: Moshi) : JsonAdapter<Show>() {
    /**
     * Caches the reflective constructor lookup across reads. Volatile makes a constructor found by
     * one thread visible to others, and two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Show>? = null

    /**
     * The position of each key here is the index selectName returns, which picks the when branch
     * in fromJson and the mask bit it clears (index n clears bit 1 shl n). Reordering or inserting
     * a key means renumbering both. Names not listed yield -1.
     */
    private val options = JsonReader.Options.of(
            "id",
            "title",
            "cover",
            "cover_height",
            "cover_width",
            "video",
            "status",
            "joke_id",
            "favorites",
            "user",
            "views_total",
            "likes_total",
            "nb_total",
            "awk_total",
            "comments_total",
            "collects_total",
            "topics",
            "share",
            "is_landscape",
            "sort_id")

    /**
     * Shared by id and joke_id; the trailing name argument only labels lookup errors and does not
     * bind the adapter to one property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * A single Int adapter serves every Int property, despite the height label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

    /**
     * Read through a nullable adapter, so a JSON null for favorites is accepted instead of
     * throwing; the same holds for user, topics and share below.
     */
    private val nullableMoodAdapter: JsonAdapter<Mood?> = moshi.adapter(Mood::class.java, emptySet(),
            "mood")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "user")

    private val nullableListOfTopicAdapter: JsonAdapter<List<Topic>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Topic::class.java),
            emptySet(), "topics")

    private val nullableShareResponseAdapter: JsonAdapter<ShareResponse?> = moshi.adapter(
            ShareResponse::class.java,
            emptySet(), "share")

    override fun toString(): String = "GeneratedJsonAdapter(Show)"

    /**
     * Expects the reader to sit at the start of an object and leaves it just past the matching
     * end.
     */
    override fun fromJson(reader: JsonReader): Show {
        reader.beginObject()
        // The zero and null starting values are only placeholders. If a key never appears, its
        // mask bit stays set and the defaults constructor replaces the placeholder with the
        // parameter's default.
        var id = 0L
        var title: String? = null
        var cover: String? = null
        var height = 0
        var width = 0
        var video: String? = null
        var status = 0
        var jokeId = 0L
        var mood: Mood? = null
        var user: User? = null
        var views = 0
        var like = 0
        var impressive = 0
        var awk = 0
        var comment = 0
        var collect = 0
        var topics: List<Topic>? = null
        var share: ShareResponse? = null
        var landscape = 0
        var sortId: String? = null
        // A cleared bit marks a property that was present in the JSON; unset ones take their defaults
        var mask0 = -1
        // A repeated key simply overwrites the earlier value; its bit is already cleared, so the
        // mask is unaffected.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property throws a JsonDataException
                    // naming both the Kotlin property and the JSON key. An absent key does not
                    // throw.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title",
                            reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover",
                            "cover", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                            "cover_height", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                            "cover_width", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    video = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video",
                            "video", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    jokeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jokeId",
                            "joke_id", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // An explicit null under favorites still clears the bit, so Show receives null
                    // rather than its default mood.
                    mood = nullableMoodAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    views = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("views",
                            "views_total", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    like = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "likes_total", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    impressive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("impressive",
                            "nb_total", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    awk = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awk",
                            "awk_total", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    comment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
                            "comments_total", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    collect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collect",
                            "collects_total", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    topics = nullableListOfTopicAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    share = nullableShareResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    // is_landscape is read as a number. A JSON true or false here makes the Int
                    // adapter throw.
                    landscape = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("landscape",
                            "is_landscape", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId",
                            "sort_id", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                -1 -> {
                    // Unknown keys are consumed and discarded so the loop can move on; the name
                    // has to be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All twenty keys present clear bits 0 through 19, leaving 0xfff00000. Only then are the
        // String casts below certain to succeed, because every non-null String was assigned.
        // Example: a payload lacking only sort_id leaves mask0 at 0xfff80000, so control falls
        // through to the reflective path.
        if (mask0 == 0xfff00000.toInt()) {
            return Show(id = id,
                    title = title as String,
                    cover = cover as String,
                    height = height,
                    width = width,
                    video = video as String,
                    status = status,
                    jokeId = jokeId,
                    mood = mood,
                    user = user,
                    views = views,
                    like = like,
                    impressive = impressive,
                    awk = awk,
                    comment = comment,
                    collect = collect,
                    topics = topics,
                    share = share,
                    landscape = landscape,
                    sortId = sortId as String)
        }
        // The parameter types mirror Show's twenty constructor parameters in order, followed by
        // the Int mask and the marker type. Any mismatch in order or type makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<Show> = this.constructorRef
                ?: Show::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Mood::class.java,
                        User::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        ShareResponse::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each set bit in mask0 makes the constructor substitute that parameter's default, so
        // Strings that arrive here as null never reach Show. The final null fills the marker
        // parameter.
        return localConstructor.newInstance(
                id,
                title,
                cover,
                height,
                width,
                video,
                status,
                jokeId,
                mood,
                user,
                views,
                like,
                impressive,
                awk,
                comment,
                collect,
                topics,
                share,
                landscape,
                sortId,
                mask0,
                null)
    }

    /**
     * A null Show throws, so callers that need to write null must use nullSafe(). Nullable
     * properties are still written; whether their null pairs appear in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Show?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("cover_height")
        intAdapter.toJson(writer, value.height)
        writer.name("cover_width")
        intAdapter.toJson(writer, value.width)
        writer.name("video")
        stringAdapter.toJson(writer, value.video)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("joke_id")
        longAdapter.toJson(writer, value.jokeId)
        writer.name("favorites")
        // mood is written back under favorites, the same key fromJson reads it from.
        nullableMoodAdapter.toJson(writer, value.mood)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("views_total")
        intAdapter.toJson(writer, value.views)
        writer.name("likes_total")
        intAdapter.toJson(writer, value.like)
        writer.name("nb_total")
        intAdapter.toJson(writer, value.impressive)
        writer.name("awk_total")
        intAdapter.toJson(writer, value.awk)
        writer.name("comments_total")
        intAdapter.toJson(writer, value.comment)
        writer.name("collects_total")
        intAdapter.toJson(writer, value.collect)
        writer.name("topics")
        nullableListOfTopicAdapter.toJson(writer, value.topics)
        writer.name("share")
        nullableShareResponseAdapter.toJson(writer, value.share)
        writer.name("is_landscape")
        intAdapter.toJson(writer, value.landscape)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value.sortId)
        writer.endObject()
    }
}
