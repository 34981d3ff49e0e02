/*
 * Reads and writes ArticleContainer JSON through Moshi, using a long, a String and a List<Article>
 * adapter obtained once from the Moshi instance at construction. fromJson matches each key by its
 * index in options and records in a bit mask which properties arrived. It then calls the primary
 * constructor, or, when anything was missing, the Kotlin defaults constructor, which is found by
 * reflection and cached. toJson writes the four keys in a fixed order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleContainerJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<ArticleContainer>() {
    /**
     * The index order here is what the when branches in fromJson rely on: 0 id, 1 name, 2 slug, 3
     * articles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "slug",
        "articles",
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "id",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )
    private val nullableListOfArticleAdapter: JsonAdapter<List<Article>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Article::class.java),
        emptySet(),
        "articles",
    )

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(ArticleContainer)"

    override fun fromJson(reader: JsonReader): ArticleContainer {
        // Each set bit marks a property that was not present and falls back to its default.
        var mask0 = 0b1111
        var id: Long = 0L
        var name: kotlin.String? = null
        var slug: kotlin.String? = null
        var articles: List<Article>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id, name or slug throws instead of falling back to the
                    // default; only articles accepts null.
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0b1110
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0b1101
                }
                2 -> {
                    slug = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slug", "slug", reader)
                    mask0 = mask0 and 0b1011
                }
                3 -> {
                    articles = nullableListOfArticleAdapter.fromJson(reader)
                    mask0 = mask0 and 0b0111
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Zero means all four keys were seen, so name and slug were assigned non-null values and
        // the !! checks cannot throw.
        if (mask0 == 0) {
            return ArticleContainer(
                id = id,
                name = name!!,
                slug = slug!!,
                articles = articles,
            )
        } else {
            // A primitive long cannot carry null, so 0L is passed when id was absent and bit 0 is
            // still set.
            val id_ = if ((mask0 and 0b0001) == 0) id else 0L
            val name_ = name
            val slug_ = slug
            // Example: JSON with only id and name leaves mask0 at 0b1100, so the constructor keeps
            // id and name and uses the declared defaults "" and null for slug and articles; the
            // trailing null fills the marker parameter.
            return _constructor.newInstance(id_, name_, slug_, articles, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleContainer?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("articles")
        nullableListOfArticleAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<ArticleContainer>? = null

    /**
     * Looked up on the first partial object and cached in the volatile field; its parameters
     * mirror the properties plus the int mask and the marker type.
     */
    private val _constructor: Constructor<ArticleContainer>
        get() = constructorRef ?: ArticleContainer::class.java.getDeclaredConstructor(
            java.lang.Long.TYPE,
            kotlin.String::class.java,
            kotlin.String::class.java,
            List::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
}
