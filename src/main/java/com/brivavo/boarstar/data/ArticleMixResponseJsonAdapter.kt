/*
 * Converts between JSON objects and ArticleMixResponse with Moshi. It maps the keys "interviews",
 * "figures" and "shendu" onto the interviews, personages and insight properties, using one shared
 * nullable ArticleContainer adapter for all three. fromJson records in a bit mask which keys
 * appeared. It then uses either the plain constructor or a cached reflective defaults constructor.
 * toJson writes the three keys back in a fixed order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ArticleMixResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleMixResponse>() {
    /**
     * The key order here fixes the indices that selectName returns, so it must stay aligned with
     * the when branches in fromJson: 0 is interviews, 1 is figures and 2 is shendu.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("interviews", "figures", "shendu")

    private val nullableArticleContainerAdapter: JsonAdapter<ArticleContainer?> =
            moshi.adapter(ArticleContainer::class.java, emptySet(), "interviews")

    /**
     * Filled lazily by the first read that lacks a key. Concurrent first reads may each look the
     * constructor up and store it, and either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleMixResponse>? = null

    override fun fromJson(reader: JsonReader): ArticleMixResponse {
        var interviews: ArticleContainer? = null
        var personages: ArticleContainer? = null
        var insight: ArticleContainer? = null
        // Every bit starts set, and each branch clears its own bit once its key is read, so bits
        // still set mark parameters left to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    interviews = nullableArticleContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    personages = nullableArticleContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    insight = nullableArticleContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared. Example: a body with only "interviews"
        // leaves mask0 at 0xfffffffe, so the reflective path runs and personages and insight take
        // their declared defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor.
            return ArticleMixResponse(interviews, personages, insight)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    ArticleMixResponse::class.java.getDeclaredConstructor(ArticleContainer::class.java,
                            ArticleContainer::class.java, ArticleContainer::class.java,
                            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to give the
            // synthetic constructor a distinct signature.
            return localConstructor.newInstance(interviews, personages, insight, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleMixResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each key is written even when its property is null; the writer's serializeNulls setting
        // decides whether a null pair reaches the output.
        writer.beginObject()
        writer.name("interviews")
        nullableArticleContainerAdapter.toJson(writer, value.interviews)
        writer.name("figures")
        nullableArticleContainerAdapter.toJson(writer, value.personages)
        writer.name("shendu")
        nullableArticleContainerAdapter.toJson(writer, value.insight)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ArticleMixResponse").append(')')
    }
}
