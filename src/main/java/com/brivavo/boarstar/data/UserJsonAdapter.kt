/*
 * Converts a User to and from a JSON object with 24 fixed keys, using Moshi adapters for Long,
 * non-null String, Int and nullable String values. fromJson accepts keys in any order and matches
 * each one against the options table by index. It stores the value in a local and clears the bit
 * with the same index in mask0. After the object ends, a mask with all 24 low bits cleared builds
 * User directly. Otherwise the reflective default-argument constructor is looked up once, cached
 * in constructorRef and given the mask, so absent keys take their declared defaults; toJson writes
 * every key in table order.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Objects

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * Key order here fixes each key's index: selectName returns that index, the when branch uses it,
   * and branch i clears bit i of mask0, so moving or inserting a key must change all three
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar", "cover",
      "sex", "slogan", "province", "city", "followed", "follows_total", "likes_total", "fans_total",
      "has_system_notice", "has_comment_notice", "has_likes_notice", "has_new_fans",
      "has_shows_notice", "is_new_fans", "sort_id", "is_self", "join_status", "type", "contact",
      "resume")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "province")

  /**
   * Volatile so that a constructor stored by one thread is seen by others; concurrent first calls
   * may each look it up, and whichever store lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  override fun fromJson(reader: JsonReader): User {
    // Primitive locals start at 0 and strings at null. These starting values reach User only on
    // the direct path, because on the constructor path any key left unread keeps its mask bit set
    // and the parameter's default replaces the passed value.
    var id: Long = 0
    var name: String? = null
    var avatar: String? = null
    var cover: String? = null
    var sex: Int = 0
    var slogan: String? = null
    var province: String? = null
    var city: String? = null
    var followed: Int = 0
    var follow: Int = 0
    var like: Int = 0
    var fans: Int = 0
    var noticeSystem: Int = 0
    var noticeComment: Int = 0
    var noticeLike: Int = 0
    var newFans: Int = 0
    var noticeStage: Int = 0
    var newly: Int = 0
    var sortId: String? = null
    var myself: Int = 0
    var joinState: Int = 0
    var type: Int = 0
    var contact: String? = null
    var resume: String? = null
    // Starts with every bit set; each key read clears one bit, so any set bit among the low 24
    // marks a key absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null field throws JsonDataException naming both the property and
          // the JSON key, instead of leaving the zero in place.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0; key 5 clears bit 5 with 0xffffffdf, and so on up to bit 23 for resume. A
          // repeated key overwrites the local and clears the same bit again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          sex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          slogan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slogan", "slogan",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // Province and city accept JSON null, and reading a null still clears the bit, so an
          // explicit null reaches User as null rather than as the declared default.
          province = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          followed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followed",
              "followed", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // The Kotlin property name differs from the JSON key here, and both go into the error
          // message.
          follow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("follow",
              "follows_total", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          like = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "likes_total",
              reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          fans = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fans", "fans_total",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          noticeSystem = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeSystem",
              "has_system_notice", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          noticeComment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeComment",
              "has_comment_notice", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          noticeLike = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeLike",
              "has_likes_notice", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          newFans = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newFans",
              "has_new_fans", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          noticeStage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeStage",
              "has_shows_notice", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          newly = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newly", "is_new_fans",
              reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId", "sort_id",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          myself = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myself", "is_self",
              reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          joinState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinState",
              "join_status", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          contact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact",
              "contact", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          resume = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resume", "resume",
              reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Name and value must both be consumed so the next hasNext sees the following key;
          // unknown keys leave mask0 unchanged.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xff000000 has exactly the low 24 bits clear, meaning every key appeared. Example: a body
    // lacking only city leaves mask0 = 0xff000080, which fails this test and goes to the
    // constructor path with bit 7 set.
    if (mask0 == 0xff000000.toInt()) {
      // Every non-null string local was assigned from a read that throws on null, so the !!
      // assertions cannot fail once all bits are clear.
      return User(
          id = id,
          name = name!!,
          avatar = avatar!!,
          cover = cover!!,
          sex = sex,
          slogan = slogan!!,
          province = province,
          city = city,
          followed = followed,
          follow = follow,
          like = like,
          fans = fans,
          noticeSystem = noticeSystem,
          noticeComment = noticeComment,
          noticeLike = noticeLike,
          newFans = newFans,
          noticeStage = noticeStage,
          newly = newly,
          sortId = sortId!!,
          myself = myself,
          joinState = joinState,
          type = type,
          contact = contact!!,
          resume = resume!!
      )
    } else {
      // The volatile field is read once into a local so the null check and the use see the same
      // value.
      val localConstructor: Constructor<User>? = this.constructorRef
      // The parameter types must match User's primary constructor in order, followed by one Int
      // for the mask and the marker type; a mismatch throws NoSuchMethodException on the first
      // body that lacks a key.
      val constructor: Constructor<User> = localConstructor ?: User::class.java.getDeclaredConstructor(Long::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java,
          Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
          Int::class.java, Int::class.java, Int::class.java, String::class.java, Int::class.java,
          Int::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // mask0 tells the constructor which parameters to replace with defaults, and null fills the
      // marker slot; locals for absent keys are passed but ignored.
      return constructor.newInstance(id, name, avatar, cover, sex, slogan, province, city, followed,
          follow, like, fans, noticeSystem, noticeComment, noticeLike, newFans, noticeStage, newly,
          sortId, myself, joinState, type, contact, resume, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    // A null User throws NullPointerException here rather than writing a JSON null.
    val value_: User = Objects.requireNonNull<User>(value,
        "value_ was null! Wrap in .nullSafe() to write nullable values.")
    // All 24 keys are written unconditionally in the options order, with renamed keys taking their
    // Kotlin property, such as follow for follows_total.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("cover")
    stringAdapter.toJson(writer, value_.cover)
    writer.name("sex")
    intAdapter.toJson(writer, value_.sex)
    writer.name("slogan")
    stringAdapter.toJson(writer, value_.slogan)
    writer.name("province")
    nullableStringAdapter.toJson(writer, value_.province)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("followed")
    intAdapter.toJson(writer, value_.followed)
    writer.name("follows_total")
    intAdapter.toJson(writer, value_.follow)
    writer.name("likes_total")
    intAdapter.toJson(writer, value_.like)
    writer.name("fans_total")
    intAdapter.toJson(writer, value_.fans)
    writer.name("has_system_notice")
    intAdapter.toJson(writer, value_.noticeSystem)
    writer.name("has_comment_notice")
    intAdapter.toJson(writer, value_.noticeComment)
    writer.name("has_likes_notice")
    intAdapter.toJson(writer, value_.noticeLike)
    writer.name("has_new_fans")
    intAdapter.toJson(writer, value_.newFans)
    writer.name("has_shows_notice")
    intAdapter.toJson(writer, value_.noticeStage)
    writer.name("is_new_fans")
    intAdapter.toJson(writer, value_.newly)
    writer.name("sort_id")
    stringAdapter.toJson(writer, value_.sortId)
    writer.name("is_self")
    intAdapter.toJson(writer, value_.myself)
    writer.name("join_status")
    intAdapter.toJson(writer, value_.joinState)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("contact")
    stringAdapter.toJson(writer, value_.contact)
    writer.name("resume")
    stringAdapter.toJson(writer, value_.resume)
    writer.endObject()
  }
}
