/*
 * Reads and writes TopicListResponse as JSON with the keys topics and has_next. Only topics is a
 * constructor parameter, so fromJson builds the object from it and afterwards sets hasNext, which
 * comes from ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopicListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TopicListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topics",
        "has_next")

    private val nullableListOfTopicAdapter: JsonAdapter<List<Topic>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java),
            emptySet(), "topics")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "hasNext")

    @Volatile
    private var constructorRef: Constructor<TopicListResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopicListResponse)"
    }

    override fun fromJson(reader: JsonReader): TopicListResponse {
        var topics: List<Topic>? = null
        var hasNext: Int? = null
        // Only bit 0, for topics, is tracked; has_next is not counted in the mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for topics is kept as null, while a null has_next throws.
                    topics = nullableListOfTopicAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    hasNext = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasNext",
                                "has_next",
                                reader)
                }
            }
        }
        reader.endObject()
        val result: TopicListResponse
        // Mask -2 means topics was present. Otherwise the defaults constructor gets mask -1, and
        // topics takes its default of null.
        if (mask == -2) {
            result = TopicListResponse(topics)
        }
        else {
            // The defaults constructor is looked up by reflection and then reused from
            // constructorRef.
            val localConstructor: Constructor<TopicListResponse> = this.constructorRef
                ?: TopicListResponse::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            result = localConstructor.newInstance(topics, mask, null)
        }
        // When has_next is absent, hasNext keeps whatever value the new object already holds.
        result.hasNext = hasNext ?: result.hasNext
        return result
    }

    override fun toJson(writer: JsonWriter, value: TopicListResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writing always emits both keys, with topics first.
        writer.beginObject()
        writer.name("topics")
        nullableListOfTopicAdapter.toJson(writer, value.topics)
        writer.name("has_next")
        intAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }
}
