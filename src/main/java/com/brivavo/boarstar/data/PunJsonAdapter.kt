/*
 * Converts Pun objects to and from JSON objects with Moshi, mapping snake_case keys such as
 * views_total and created_at onto Pun properties. fromJson walks the object once. It matches each
 * key by its index in options, decodes the value with a per-type adapter, and clears that field's
 * bit in a mask. When every key was seen it calls Pun's constructor directly; otherwise it passes
 * the mask to Kotlin's defaults constructor, which is looked up by reflection and cached. toJson
 * writes all twenty keys in a fixed order whatever the input looked like.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PunJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<Pun>() {

  /**
   * The position of each key here is what selectName returns and what the when branches in
   * fromJson switch on, so reordering or inserting a key shifts every branch after it. The key
   * favorites, at index 6, fills the mood property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content", "description", "status", "topics", "favorites", "user", "views_total", "likes_total", "exercise_id", "nb_total", "awk_total", "comments_total", "collects_total", "remake_total", "created_at", "share", "sort_id", "exercise")

  /**
   * intAdapter and stringAdapter below are each reused for every field of their type. None of the
   * three is paired with an unexpectedNull-free path in fromJson, so a JSON null for any field
   * they read raises an error naming the property.
   */
  private val longAdapter: com.squareup.moshi.JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

  /**
   * fromJson stores whatever the adapters from here down return, null included, with none of the
   * unexpectedNull checks used for the other fields.
   */
  private val nullableListOfTopicAdapter: com.squareup.moshi.JsonAdapter<List<Topic>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java), emptySet(), "topics")

  private val nullableMoodAdapter: com.squareup.moshi.JsonAdapter<Mood?> = moshi.adapter(Mood::class.java, emptySet(), "mood")

  private val nullableUserAdapter: com.squareup.moshi.JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

  private val nullableShareResponseAdapter: com.squareup.moshi.JsonAdapter<ShareResponse?> = moshi.adapter(ShareResponse::class.java, emptySet(), "share")

  private val nullableExerciseAdapter: com.squareup.moshi.JsonAdapter<Exercise?> = moshi.adapter(Exercise::class.java, emptySet(), "exercise")

  /**
   * Holds the defaults constructor after the first lookup, so later objects with missing keys skip
   * the reflective search. It is volatile so a reference written by one thread is seen by others;
   * if two threads race, both look it up and the later write wins.
   */
  @Volatile
  private var constructorRef: Constructor<Pun>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Pun)"

  override fun fromJson(reader: JsonReader): Pun {
    var id: Long? = 0L
    var title: String? = null
    var content: String? = null
    var description: String? = null
    var status: Int? = 0
    var topics: List<Topic>? = null
    var mood: Mood? = null
    var user: User? = null
    var views: Int? = 0
    var like: Int? = 0
    var exerciseId: Int? = 0
    var impressive: Int? = 0
    var awk: Int? = 0
    var comment: Int? = 0
    var collect: Int? = 0
    var remake: Int? = 0
    var createdAt: String? = null
    var share: ShareResponse? = null
    var sortId: String? = null
    var exercise: Exercise? = null
    // Starts with every bit set, and each field read clears its own bit, from id at 0x01 up to
    // exercise at 0x80000. A set bit among the low twenty means that key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws at once, naming both the Kotlin property
          // and the JSON key, so no null reaches the casts below.
          id = longAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("content", "content", reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          status = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("status", "status", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // An explicit null still clears the bit, so the constructor receives null rather than
          // Pun's default for topics.
          topics = nullableListOfTopicAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          mood = nullableMoodAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          user = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          views = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("views", "views_total", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          like = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("like", "likes_total", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          exerciseId = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("exerciseId", "exercise_id", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          impressive = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("impressive", "nb_total", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          awk = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("awk", "awk_total", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          comment = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("comment", "comments_total", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          collect = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("collect", "collects_total", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          remake = intAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("remake", "remake_total", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("createdAt", "created_at", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          share = nullableShareResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          sortId = stringAdapter.fromJson(reader) ?: throw 
              Util.unexpectedNull("sortId", "sort_id", reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          exercise = nullableExerciseAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all twenty bits leaves only the twelve untouched high bits, 0xfff00000, so this
    // branch runs only when every key was present. Each non-null field was already checked on
    // read.
    if (mask0 == 0xfff00000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Pun(
        id = id as Long,
        title = title as String,
        content = content as String,
        description = description as String,
        status = status as Int,
        topics = topics,
        mood = mood,
        user = user,
        views = views as Int,
        like = like as Int,
        exerciseId = exerciseId as Int,
        impressive = impressive as Int,
        awk = awk as Int,
        comment = comment as Int,
        collect = collect as Int,
        remake = remake as Int,
        createdAt = createdAt as String,
        share = share,
        sortId = sortId as String,
        exercise = exercise
      )
    } else {
      // Some key was missing. For example, input lacking only sort_id leaves bit 0x40000 set, so
      // mask0 is 0xfff40000. The defaults constructor then fills sortId from Pun's declared
      // default and takes every other argument as read.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<Pun> = this.constructorRef ?: 
          Pun::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, List::class.java,
          Mood::class.java, User::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, ShareResponse::class.java, String::class.java, Exercise::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      return localConstructor.newInstance(id, title, content, description, status, topics, mood, user, views,
          like, exerciseId, impressive, awk, comment, collect, remake, createdAt, share, sortId,
          exercise, mask0, null)
    }
  }

  /**
   * Writes every property, null ones included, in the same order as options. mood goes out under
   * favorites, the key fromJson reads it from, so decoding the output maps it back to the same
   * property.
   */
  override fun toJson(writer: JsonWriter, value: Pun?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("topics")
    nullableListOfTopicAdapter.toJson(writer, value.topics)
    writer.name("favorites")
    nullableMoodAdapter.toJson(writer, value.mood)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value.user)
    writer.name("views_total")
    intAdapter.toJson(writer, value.views)
    writer.name("likes_total")
    intAdapter.toJson(writer, value.like)
    writer.name("exercise_id")
    intAdapter.toJson(writer, value.exerciseId)
    writer.name("nb_total")
    intAdapter.toJson(writer, value.impressive)
    writer.name("awk_total")
    intAdapter.toJson(writer, value.awk)
    writer.name("comments_total")
    intAdapter.toJson(writer, value.comment)
    writer.name("collects_total")
    intAdapter.toJson(writer, value.collect)
    writer.name("remake_total")
    intAdapter.toJson(writer, value.remake)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("share")
    nullableShareResponseAdapter.toJson(writer, value.share)
    writer.name("sort_id")
    stringAdapter.toJson(writer, value.sortId)
    writer.name("exercise")
    nullableExerciseAdapter.toJson(writer, value.exercise)
    writer.endObject()
  }
}
