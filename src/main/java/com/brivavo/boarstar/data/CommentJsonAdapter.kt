/*
 * Converts a Comment to and from JSON by hand, mapping each JSON key to its constructor property.
 * fromJson reads keys in any order into local variables that start at the constructor defaults,
 * then builds the Comment once the object closes. toJson always writes all fourteen keys in a
 * fixed order. Neither direction touches `more` or `childComment`. The `reply` field is handled by
 * a Comment adapter obtained from Moshi, so nested replies are parsed recursively.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * {@link JsonAdapter} for {@link Comment}.
 */
class CommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Comment?>() {
    /**
     * The position of each name here is the index that selectName returns, so the `when` branches
     * in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "content",
        "user",
        "created_at",
        "favorites",
        "views_total",
        "likes_total",
        "nb_total",
        "awk_total",
        "comments_total",
        "parent_comment_user",
        "collects_total",
        "reply",
        "sort_id"
    )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")
    private val nullableUserAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "user")
    private val nullableMoodAdapter: JsonAdapter<Mood?> =
        moshi.adapter(Mood::class.java, emptySet(), "mood")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "views")
    /**
     * Moshi supplies this adapter for the nested `reply` object, which makes parsing recursive for
     * each level of reply.
     */
    private val nullableCommentAdapter: JsonAdapter<Comment?> =
        moshi.adapter(Comment::class.java, emptySet(), "reply")

    override fun toString(): String = "GeneratedJsonAdapter(Comment)"

    override fun fromJson(reader: JsonReader): Comment {
        reader.beginObject()
        // Only `id` starts as null, so its absence can be detected after the loop; every other
        // local starts at the same default as the matching constructor parameter.
        var id: Long? = null
        var content = ""
        var user: User? = null
        var createdAt = ""
        var mood: Mood? = null
        var views = 0
        var like = 0
        var impressive = 0
        var awk = 0
        var comment = 0
        var poster: User? = null
        var collect = 0
        var reply: Comment? = null
        var sortId = ""
        // When a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName gives the index into `options`, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property throws rather than keeping the
                    // default. Only a missing key leaves the default in place.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                1 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "content",
                            "content",
                            reader
                        )
                }
                2 -> {
                    // `user`, `mood`, `poster` and `reply` accept JSON null and stay null.
                    user = nullableUserAdapter.fromJson(reader)
                }
                3 -> {
                    createdAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "createdAt",
                            "created_at",
                            reader
                        )
                }
                4 -> {
                    mood = nullableMoodAdapter.fromJson(reader)
                }
                5 -> {
                    views = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "views",
                            "views_total",
                            reader
                        )
                }
                6 -> {
                    like = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "like",
                            "likes_total",
                            reader
                        )
                }
                7 -> {
                    impressive = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "impressive",
                            "nb_total",
                            reader
                        )
                }
                8 -> {
                    awk = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "awk",
                            "awk_total",
                            reader
                        )
                }
                9 -> {
                    comment = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "comment",
                            "comments_total",
                            reader
                        )
                }
                10 -> {
                    poster = nullableUserAdapter.fromJson(reader)
                }
                11 -> {
                    collect = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "collect",
                            "collects_total",
                            reader
                        )
                }
                12 -> {
                    reply = nullableCommentAdapter.fromJson(reader)
                }
                13 -> {
                    sortId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sortId",
                            "sort_id",
                            reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next read would start
                    // inside the skipped value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing `id` key throws here. For example, {"content":"hi"} fails, while {"id":5}
        // gives a Comment with content "", zero counts and null user.
        return Comment(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            content = content,
            user = user,
            createdAt = createdAt,
            mood = mood,
            views = views,
            like = like,
            impressive = impressive,
            awk = awk,
            comment = comment,
            poster = poster,
            collect = collect,
            reply = reply,
            sortId = sortId
        )
    }

    /**
     * Writes every key whatever the value, so absent fields come out as their defaults; for
     * example, content comes out as "".
     */
    override fun toJson(
        writer: JsonWriter,
        value: Comment?
    ) {
        // This adapter rejects a null Comment outright; callers that need null must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("favorites")
        nullableMoodAdapter.toJson(writer, value.mood)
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
        writer.name("parent_comment_user")
        nullableUserAdapter.toJson(writer, value.poster)
        writer.name("collects_total")
        intAdapter.toJson(writer, value.collect)
        writer.name("reply")
        nullableCommentAdapter.toJson(writer, value.reply)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value.sortId)
        writer.endObject()
    }
}
