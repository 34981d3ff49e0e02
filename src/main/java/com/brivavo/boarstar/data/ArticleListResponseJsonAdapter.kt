/*
 * Maps ArticleListResponse to and from JSON: articles goes through the constructor, and has_next
 * is set afterwards on the inherited hasNext property. Only articles is tracked in the bit mask,
 * so the defaults constructor is needed only when the articles key is missing.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleListResponseJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<ArticleListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "articles",
        "has_next",
    )
    private val nullableListOfArticleAdapter: JsonAdapter<List<Article>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Article::class.java),
        emptySet(),
        "articles",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "hasNext",
    )

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(ArticleListResponse)"

    override fun fromJson(reader: JsonReader): ArticleListResponse {
        // A single bit for articles; whether has_next arrived is tracked by the local hasNext
        // staying null instead.
        var mask0 = 0b01
        var articles: List<Article>? = null
        var hasNext: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articles = nullableListOfArticleAdapter.fromJson(reader)
                    // Clearing bit 0 drops mask0 to zero; an explicit JSON null still counts as
                    // present and gives a null list.
                    mask0 = mask0 and 0b0110
                }
                1 -> {
                    // A JSON null here throws rather than keeping the inherited value.
                    hasNext = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasNext", "has_next", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: ArticleListResponse
        if (mask0 == 0) {
            result = ArticleListResponse(articles = articles)
        } else {
            val articles_ = articles
            // Reached when articles was absent: mask0 is 1, so the constructor applies the
            // declared default null.
            result = _constructor.newInstance(articles_, mask0, null)
        }
        // hasNext lives in the superclass, so it is assigned after construction.
        return result.apply {
            // When has_next was missing, the local stays null and the value set during
            // construction is kept.
            this.hasNext = hasNext ?: this.hasNext
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleListResponse?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("articles")
        nullableListOfArticleAdapter.toJson(writer, value_.articles)
        writer.name("has_next")
        intAdapter.toJson(writer, value_.hasNext)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<ArticleListResponse>? = null

    /**
     * Cached after the first lookup; the signature is the List parameter, the int mask and the
     * marker type.
     */
    private val _constructor: Constructor<ArticleListResponse>
        get() = constructorRef ?: ArticleListResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
}
