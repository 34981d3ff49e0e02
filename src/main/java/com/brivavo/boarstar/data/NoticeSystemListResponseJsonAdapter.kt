/*
 * Converts NoticeSystemListResponse to and from JSON with Moshi, mapping the "notices" key to the
 * list and "has_next" to the inherited hasNext integer. fromJson accepts the keys in any order and
 * records in a bit mask which constructor defaults still apply. It then builds the object through
 * the plain constructor or through a reflective defaults constructor cached in constructorRef.
 * hasNext is not a constructor argument, so it is assigned after construction. toJson writes both
 * keys back in a fixed order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticeSystemListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoticeSystemListResponse>() {

    /**
     * The positions here are the indices selectName returns: 0 for notices, 1 for has_next, and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notices", "has_next")

    private val nullableListOfNoticeSystemAdapter: JsonAdapter<List<NoticeSystem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NoticeSystem::class.java),
            emptySet(),
            "notices"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "hasNext"
    )

    @Volatile
    private var constructorRef: Constructor<NoticeSystemListResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NoticeSystemListResponse)"

    override fun fromJson(reader: JsonReader): NoticeSystemListResponse {
        var notices: List<NoticeSystem>? = null
        var hasNext: Int? = null
        // All bits set means every defaulted parameter is still missing. Bit 0 belongs to notices,
        // so reading that key leaves -2 (0xFFFFFFFE).
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notices = nullableListOfNoticeSystemAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    hasNext = intAdapter.fromJson(reader)
                    // An explicit JSON null for has_next fails here, while an absent key keeps the
                    // object's own value below.
                    if (hasNext == null) {
                        throw Util.unexpectedNull("hasNext", "has_next", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = if (mask == -2) {
            NoticeSystemListResponse(notices)
        } else {
            // The constructor is cached lazily; two threads may both look it up, which only
            // repeats the same reflective lookup.
            val constructor = constructorRef ?: NoticeSystemListResponse::class.java
                .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // While bit 0 of the mask is still set, the constructor uses the declared null default
            // for notices.
            constructor.newInstance(notices, mask, null)
        }

        result.apply {
            this.hasNext = hasNext ?: this.hasNext
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: NoticeSystemListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notices")
        nullableListOfNoticeSystemAdapter.toJson(writer, value.notices)
        writer.name("has_next")
        intAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }
}
