/*
 * Converts NoticeComment objects to and from JSON objects with eight keys, and hands each value to
 * a Moshi adapter for its type. fromJson reads the keys in any order into locals and records in a
 * bit mask which of the optional keys appeared. If all of them appeared it calls the constructor
 * directly; otherwise it uses the Kotlin default-argument constructor, found by reflection, so
 * absent keys take the class defaults. toJson writes the same eight keys back in a fixed order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class NoticeCommentJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeComment>() {
    /**
     * The order of the keys sets the index that selectName returns, and the when branches in
     * fromJson depend on it; parent_comment, at index 3, is stored in upwardComment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "comment_user", "comment",
            "parent_comment", "post", "created_at",
            "has_read", "sort_id"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
            Long::class.java, emptySet(), "id"
    )
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter<User?>(
            User::class.java, emptySet(), "commentUser"
    )
    private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter<Comment?>(
            Comment::class.java, emptySet(), "comment"
    )
    private val nullableFeedDataAdapter: JsonAdapter<FeedData?> = moshi.adapter<FeedData?>(
            FeedData::class.java, emptySet(), "post"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "createdAt"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            Int::class.java, emptySet(), "hasRead"
    )

    @Volatile
    private var constructorRef: Constructor<NoticeComment>? = null
    override fun fromJson(reader: JsonReader): NoticeComment {
        reader.beginObject()
        // Starts with every bit set, and each optional key that is read clears its own bit, from
        // commentUser at 2 up to sortId at 128; id, at bit 0, never clears its bit. Any bit still
        // set at the end tells the synthetic constructor to use that parameter's default.
        var mask0 = -1
        var id: Long? = null
        var commentUser: User? = null
        var comment: Comment? = null
        var upwardComment: Comment? = null
        var post: FeedData? = null
        var createdAt: String? = null
        // Starts at 0 rather than null because the reflective call passes hasRead into a primitive
        // int slot, where null would fail; if the key is absent, its set bit makes the constructor
        // ignore this 0.
        var hasRead: Int? = 0
        var sortId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields do
                    // not stop decoding; a repeated known key overwrites its earlier value.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for id fails here, and an id that never appears fails after the
                // loop through missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                )

                1 -> {
                    commentUser = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    comment = nullableCommentAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    upwardComment = nullableCommentAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    post = nullableFeedDataAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    // An explicit JSON null is rejected, but leaving the key out is allowed and
                    // leaves the default in place.
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdAt", "created_at", reader
                    )
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    hasRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasRead", "has_read", reader
                    )
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sortId", "sort_id", reader
                    )
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // -255 is -1 with bits 1 to 7 cleared, which means all seven optional keys arrived, so the
        // casts below cannot see null. If only has_read is missing, the mask is -1 & ~190 = -191,
        // so the reflective branch runs with bit 6 still set.
        if (mask0 == -255) {
            return NoticeComment(
                    id = id ?: throw Util.missingProperty("id", "id",
                            reader
                    ),
                    commentUser = commentUser,
                    comment = comment,
                    upwardComment = upwardComment,
                    post = post,
                    createdAt = createdAt as String,
                    hasRead = hasRead as Int,
                    sortId = sortId as String
            )
        } else {
            // The parameter list matches the constructor Kotlin generates for default arguments:
            // the eight properties, followed by an int mask and the DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef
                    ?: NoticeComment::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType,
                            User::class.java,
                            Comment::class.java,
                            Comment::class.java,
                            FeedData::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // mask0 decides which of the passed values are replaced by defaults, and the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    commentUser,
                    comment,
                    upwardComment,
                    post,
                    createdAt,
                    hasRead,
                    sortId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(
            writer: JsonWriter,
            value_: NoticeComment?
    ): Unit {
        // A null value is refused instead of being written as JSON null; a caller that needs JSON
        // null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("comment_user")
        nullableUserAdapter.toJson(writer,
                value_.commentUser
        )
        writer.name("comment")
        nullableCommentAdapter.toJson(writer,
                value_.comment
        )
        writer.name("parent_comment")
        nullableCommentAdapter.toJson(writer,
                value_.upwardComment
        )
        writer.name("post")
        nullableFeedDataAdapter.toJson(writer,
                value_.post
        )
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("has_read")
        intAdapter.toJson(writer, value_.hasRead)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value_.sortId)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append(
                "NoticeComment"
        ).append(')')
    }
}
