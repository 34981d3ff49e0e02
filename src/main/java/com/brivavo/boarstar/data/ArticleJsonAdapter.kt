/*
 * Converts Article objects to and from JSON with Moshi, mapping the snake_case keys cover_url,
 * published_at, sort_id and link_url onto cover, publishedAt, sortId and link. fromJson walks the
 * object once, matches each key by its position in options, stores the value in a local and clears
 * that key's bit in a six-bit mask. A zero mask leads to the primary constructor; otherwise a
 * defaults constructor, found by reflection and cached after first use, fills in the missing
 * properties. toJson always emits all six keys in the same order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<Article>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "cover_url",
        "published_at",
        "sort_id",
        "link_url",
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "id",
    )
    /**
     * The five String properties share this one adapter; the "title" argument is only the name
     * Moshi uses for it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(Article)"

    override fun fromJson(reader: JsonReader): Article {
        // One bit per property in options order, bit 0 for id through bit 5 for link; a cleared
        // bit means that key was read.
        var mask0 = 0b111111
        var id: Long = 0L
        var title: kotlin.String? = null
        var cover: kotlin.String? = null
        var publishedAt: kotlin.String? = null
        var sortId: kotlin.String? = null
        var link: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0b111110
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0b111101
                }
                2 -> {
                    // Errors name the Kotlin property and the JSON key separately, for example
                    // cover and cover_url.
                    cover = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cover", "cover_url", reader)
                    mask0 = mask0 and 0b111011
                }
                3 -> {
                    publishedAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publishedAt", "published_at", reader)
                    mask0 = mask0 and 0b110111
                }
                4 -> {
                    sortId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sortId", "sort_id", reader)
                    mask0 = mask0 and 0b101111
                }
                5 -> {
                    link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link_url", reader)
                    mask0 = mask0 and 0b011111
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six keys are present, so every !! below refers to a local assigned only from a
        // non-null adapter result.
        if (mask0 == 0) {
            return Article(
                id = id,
                title = title!!,
                cover = cover!!,
                publishedAt = publishedAt!!,
                sortId = sortId!!,
                link = link!!,
            )
        } else {
            // Tests bit 0, the id bit; an absent id is passed as 0L because a primitive parameter
            // cannot be null.
            val id_ = if ((mask0 and 0b0001) == 0) id else 0L
            val title_ = title
            val cover_ = cover
            val publishedAt_ = publishedAt
            val sortId_ = sortId
            val link_ = link
            // Example: keys id, title and link_url give mask0 0b011100, so cover, publishedAt and
            // sortId are passed as null and the constructor substitutes their declared defaults.
            return _constructor.newInstance(id_, title_, cover_, publishedAt_, sortId_, link_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Article?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("cover_url")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("published_at")
        stringAdapter.toJson(writer, value_.publishedAt)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value_.sortId)
        writer.name("link_url")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<Article>? = null

    /**
     * The parameter list is the six property types followed by the int mask and the marker type;
     * it must match Article's defaults constructor or the lookup throws NoSuchMethodException.
     */
    private val _constructor: Constructor<Article>
        get() = constructorRef ?: Article::class.java.getDeclaredConstructor(
            java.lang.Long.TYPE,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
}
