/*
 * Reads and writes Participant as a JSON object whose keys differ from the property names, for
 * example "wage" for salary and "is_self" for myself. fromJson walks the object once, storing each
 * known value in a local, clearing that field's bit in a mask and skipping any other key. When
 * every key was seen, it calls the normal constructor. Otherwise it calls the reflective
 * default-argument constructor, cached in constructorRef, and passes the mask so absent fields
 * take the defaults declared on Participant. toJson writes all seven keys in declaration order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<Participant>() {
    /**
     * Index order here drives both the when branches and the bit values: index n clears bit 1 shl
     * n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "created_at", "sort_id",
        "wage", "is_self", "user")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "createdAt")
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
        "user")

    /**
     * Filled on the first use of the slow path and reused afterwards; volatile makes a stored
     * constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Participant>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Participant)"

    override fun fromJson(reader: JsonReader): Participant {
        // These starting values are placeholders; when a field is missing, its bit stays set and
        // the constructor uses the declared default instead.
        var id = 0L
        var state = 0
        var createdAt: String? = null
        var sortId: String? = null
        var salary = 0
        var myself = 0
        var user: User? = null
        // Each cleared bit marks a constructor parameter that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any non-null field throws at once, naming both the property
                    // and the JSON key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "status",
                        reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "created_at", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId",
                        "sort_id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    salary = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salary",
                        "wage", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    myself = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myself",
                        "is_self", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // Unlike the other fields, user accepts a JSON null and still clears its bit.
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low seven bits of -1 yields -128, so only a fully populated object takes
        // this branch, which is also why the casts below cannot fail.
        if (mask0 == -128) {
            return Participant(
                id, state, createdAt as String, sortId as String, salary, myself, user
            )
        }
        // Missing parameters fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<Participant> = this.constructorRef
            ?: Participant::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, User::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Example: if only "user" is missing, mask0 is -128 or 0x40 = -64, so bit 6 stays set and
        // user defaults to null; a missing created_at passes null here and becomes the
        // empty-string default.
        return localConstructor.newInstance(id, state, createdAt, sortId, salary, myself, user, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Participant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("status")
        intAdapter.toJson(writer, value.state)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("sort_id")
        stringAdapter.toJson(writer, value.sortId)
        writer.name("wage")
        intAdapter.toJson(writer, value.salary)
        writer.name("is_self")
        intAdapter.toJson(writer, value.myself)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
