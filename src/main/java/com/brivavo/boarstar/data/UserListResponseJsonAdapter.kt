/*
 * Converts UserListResponse to and from JSON with the keys users and has_next. users is a
 * constructor parameter tracked by bit 0 of mask0. has_next is not passed to any constructor and
 * is assigned to the built object afterwards.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class UserListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("users", "has_next")

  private val nullableListOfUserAdapter: JsonAdapter<List<User>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, User::class.java), emptySet(), "users")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hasNext")

  @Volatile
  private var constructorRef: Constructor<UserListResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UserListResponse").append(')') }

  override fun fromJson(reader: JsonReader): UserListResponse {
    var users: List<User>? = null
    // Boxed and null until read, so a missing has_next can be told apart from a zero value.
    var hasNext: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          users = nullableListOfUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // No mask bit is cleared, because hasNext is set after construction rather than through a
        // constructor parameter.
        1 -> hasNext = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
            "has_next", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: UserListResponse
    // Only bit 0 is tracked. 0xfffffffe means users appeared, even as an explicit null, so the
    // primary constructor takes it; otherwise the default-argument constructor is called with mask
    // -1 and users takes its default null.
    if (mask0 == 0xfffffffe.toInt()) {
      result = UserListResponse(users)
    } else {
      val localConstructor: Constructor<UserListResponse>? = this.constructorRef
      val constructor: Constructor<UserListResponse> = localConstructor
          ?: UserListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      result = constructor.newInstance(users, mask0, null)
    }
    return result.apply {
      // When the key was absent, the instance keeps its own hasNext.
      this.hasNext = hasNext ?: this.hasNext
    }
  }

  override fun toJson(writer: JsonWriter, value: UserListResponse?) {
    val value_: UserListResponse = Objects.requireNonNull<UserListResponse>(value,
        "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("users")
    nullableListOfUserAdapter.toJson(writer, value_.users)
    writer.name("has_next")
    intAdapter.toJson(writer, value_.hasNext)
    writer.endObject()
  }
}
