/*
 * Reads and writes Banner JSON with Moshi, mapping "banner_width", "banner_height", "data",
 * "banner" and "type" onto five constructor parameters through int, nullable FeedData and string
 * delegate adapters. fromJson rejects explicit nulls for the non-nullable fields and tracks which
 * keys it saw in a five-bit mask. It builds the Banner directly when all keys were present, or
 * through a cached reflective defaults constructor otherwise. toJson emits all five keys in the
 * same order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Banner>() {
    /**
     * The indices 0 to 4 that selectName returns match the when branches in fromJson, so
     * reordering either side breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner_width", "banner_height",
        "data", "banner", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    private val nullableFeedDataAdapter: JsonAdapter<FeedData?> = moshi.adapter(FeedData::class.java,
        emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "banner")

    @Volatile
    private var constructorRef: Constructor<Banner>? = null

    override fun fromJson(reader: JsonReader): Banner {
        // These locals start at the declared defaults, but a value only reaches the Banner when
        // its bit is cleared; otherwise the defaults constructor replaces it.
        var width: Int? = 0
        var height: Int? = 0
        var data: FeedData? = null
        var banner: String = ""
        var type: String = ""
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    width = intAdapter.fromJson(reader)
                    // A JSON null for a key that is present throws here instead of falling back to
                    // 0; only an absent key gets the default, and the same holds for height,
                    // banner and type.
                    if (width == null) {
                        throw Util.unexpectedNull("width", "banner_width", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "banner_height", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    data = nullableFeedDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    banner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banner",
                        "banner", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all clear. Example: a body without "type" leaves bit 4
        // set, so mask0 is 0xfffffff0 and the reflective path gives type its declared default.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor.
            return Banner(width!!, height!!, data, banner, type)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Banner> = this.constructorRef ?:
            Banner::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, FeedData::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // width and height are boxed Int values here; reflection unboxes them into the
            // primitive int parameters the lookup named.
            return localConstructor.newInstance(width, height, data, banner, type, mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Banner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("banner_width")
        intAdapter.toJson(writer, value.width)
        writer.name("banner_height")
        intAdapter.toJson(writer, value.height)
        writer.name("data")
        // data may be written as null, and the writer's serializeNulls setting decides whether
        // that pair appears.
        nullableFeedDataAdapter.toJson(writer, value.data)
        writer.name("banner")
        stringAdapter.toJson(writer, value.banner)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Banner").append(')')
    }
}
