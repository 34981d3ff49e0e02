/*
 * Reads and writes NoticeThumbUp as JSON with Moshi, translating snake_case keys such as
 * likes_user and created_at to the model's properties. fromJson collects each field into a local,
 * then picks a construction path from a bit mask. Each defaulted property that is present clears
 * its bit (bits 1 through 7), while id has no default and no bit. When every defaulted key was
 * seen, the normal constructor is called; otherwise a reflective defaults constructor, cached in
 * constructorRef, fills the gaps. toJson writes all eight keys in the same order as the read
 * options.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticeThumbUpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoticeThumbUp>() {

    /**
     * The positions here are the indices selectName returns, so the when branches below must
     * follow this order; unknown names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "likes_user",
        "likes_type",
        "likes_comment",
        "post",
        "created_at",
        "has_read",
        "sort_id"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "id"
    )

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(
        User::class.java, emptySet(), "user"
    )

    /**
     * One non-null String adapter is shared by likes_type, created_at and sort_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter(
        Comment::class.java, emptySet(), "comment"
    )

    private val nullableFeedDataAdapter: JsonAdapter<FeedData?> = moshi.adapter(
        FeedData::class.java, emptySet(), "post"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "hasRead"
    )

    @Volatile
    private var constructorRef: Constructor<NoticeThumbUp>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NoticeThumbUp)"

    override fun fromJson(reader: JsonReader): NoticeThumbUp {
        var id: Long? = null
        var user: User? = null
        var type: String? = null
        var comment: Comment? = null
        var post: FeedData? = null
        var createdAt: String? = null
        // hasRead starts at 0 rather than null, so an absent has_read passes 0 to either
        // construction path; the mask still decides whether the default applies.
        var hasRead: Int? = 0
        var sortId: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id is required: a JSON null fails here, and a missing key fails at construction
                // with missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // Non-null String properties reject an explicit JSON null instead of falling
                    // back to their declared default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "likes_type", reader
                    )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    comment = nullableCommentAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    post = nullableFeedDataAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "created_at", reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    hasRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasRead", "has_read", reader
                    )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sortId", "sort_id", reader
                    )
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 1 to 7 (0xFE) from -1 leaves 0xFFFFFF01, which is -255. This branch
        // therefore runs only when all seven defaulted keys were present, and the casts cannot
        // meet null.
        return if (mask == -255) {
            NoticeThumbUp(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                user = user,
                type = type as String,
                comment = comment,
                post = post,
                createdAt = createdAt as String,
                hasRead = hasRead as Int,
                sortId = sortId as String
            )
        } else {
            var constructor = constructorRef
            if (constructor === null) {
                // The signature lists the eight properties, then the int mask and the marker type
                // that selects this defaults constructor.
                constructor = NoticeThumbUp::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, User::class.java, String::class.java, Comment::class.java, FeedData::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            }

            // Absent fields are passed as null (hasRead as 0), and each bit still set in mask
            // makes the constructor use that property's declared default. For example, a missing
            // sort_id leaves 0x80 set, so sortId gets its default.
            constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                user,
                type,
                comment,
                post,
                createdAt,
                hasRead,
                sortId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NoticeThumbUp?) {
        // Nullability is left to a nullSafe() wrapper, so a bare null value is rejected.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("likes_user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("likes_type")
        stringAdapter.toJson(writer, value.type)
        writer.name("likes_comment")
        nullableCommentAdapter.toJson(writer, value.comment)
        writer.name("post")
        nullableFeedDataAdapter.toJson(writer, value.post)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("has_read")
        intAdapter.toJson(writer, value.hasRead)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value.sortId)
        writer.endObject()
    }
}
