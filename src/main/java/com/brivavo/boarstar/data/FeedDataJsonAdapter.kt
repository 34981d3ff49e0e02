/*
 * Reads and writes FeedData for Moshi. fromJson matches each key against a five-name table,
 * decodes its value with the matching delegate and clears that key's bit in a mask. When all five
 * keys arrived, the primary constructor is called; otherwise a reflective constructor fills the
 * missing properties from their declared defaults. toJson writes the five keys back under the same
 * names.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.Volatile

class FeedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedData>() {
    /**
     * The index order here must match the when branches and mask bits in fromJson: url 0, joke 1,
     * video 2, exercise 3, topic 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "joke",
            "video", "exercise", "topic")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    private val nullablePunAdapter: JsonAdapter<Pun?> = moshi.adapter(Pun::class.java,
            emptySet(), "joke")

    private val nullableShowAdapter: JsonAdapter<Show?> = moshi.adapter(Show::class.java,
            emptySet(), "video")

    private val nullableExerciseAdapter: JsonAdapter<Exercise?> = moshi.adapter(Exercise::class.java,
            emptySet(), "exercise")

    private val nullableTopicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java,
            emptySet(), "topic")

    @Volatile
    private var constructorRef: Constructor<FeedData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FeedData)"

    override fun fromJson(reader: JsonReader): FeedData {
        // Every local can start null because no constructor parameter is primitive, so reflection
        // can pass null for any key that was absent.
        var url: String? = null
        var joke: Pun? = null
        var video: Show? = null
        var exercise: Exercise? = null
        var topic: Topic? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // url is the only non-null property: a JSON null for it throws, while the
                    // other four keys accept null.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    joke = nullablePunAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    video = nullableShowAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    exercise = nullableExerciseAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    topic = nullableTopicAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unknown keys are not consumed by selectName, so the name and its value are
                    // skipped explicitly.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly
        if (mask0 == 0xFFFFFFE0.toInt()) {
            // The cast holds because a cleared bit 0 means url was assigned a non-null string.
            return FeedData(
                    url = url as String,
                    joke = joke,
                    video = video,
                    exercise = exercise,
                    topic = topic
            )
        } else {
            val localConstructor: Constructor<FeedData> = this.constructorRef ?:
                    FeedData::class.java.getDeclaredConstructor(String::class.java, Pun::class.java,
                            Show::class.java, Exercise::class.java, Topic::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits select defaults. With only url present, mask0 is 0xFFFFFFFE, so bits 1 to 4
            // stay set and joke, video, exercise and topic take their default of null. A missing
            // url leaves bit 0 set and takes the default empty string.
            return localConstructor.newInstance(
                    url,
                    joke,
                    video,
                    exercise,
                    topic,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, feedData: FeedData?) {
        if (feedData == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names every property in options-table order, so the output reads back through fromJson.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, feedData.url)
        writer.name("joke")
        nullablePunAdapter.toJson(writer, feedData.joke)
        writer.name("video")
        nullableShowAdapter.toJson(writer, feedData.video)
        writer.name("exercise")
        nullableExerciseAdapter.toJson(writer, feedData.exercise)
        writer.name("topic")
        nullableTopicAdapter.toJson(writer, feedData.topic)
        writer.endObject()
    }
}
