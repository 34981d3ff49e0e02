/*
 * Converts Performance objects to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed list of 25 names and reads the value with a delegate adapter shared by every
 * property of the same type. It records in a bit mask which properties appeared. If all of them
 * appeared it calls the primary constructor directly; otherwise it calls, by reflection, a
 * constructor that takes the mask and supplies defaults for the rest. toJson writes every property
 * under its JSON name in the same order as that name list. The reflected constructor is looked up
 * once and cached in a volatile field shared between calls.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance only to build the delegate adapters once at construction, so later reads
 * and writes do no adapter lookups.
 */
class PerformanceJsonAdapter(moshi: Moshi) : JsonAdapter<Performance>() {
  /**
   * The index of each name here is both the branch number in fromJson's when and the bit cleared
   * in mask0, so reordering or inserting a name shifts both and misassigns values. Several JSON
   * keys differ from the property names: city_id feeds adCode, wechat feeds weChatId, address_name
   * feeds building, directions feeds description, join_status feeds joinState, actors and
   * alternate_actors feed participant and alternateParticipant, and user feeds creator.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "name", "type", "day",
      "begin_at", "end_at", "created_at",
      "province", "city", "area",
      "location", "city_id", "actor_number",
      "address", "wechat", "address_name",
      "directions", "status", "join_status",
      "sort_id", "actors", "alternate_actors",
      "user", "is_custom", "is_self")

  /**
   * Shared by id, beginAt and endAt.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by every String property, not just name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by type, actorNumber, status, joinState, isCustom and isSelf.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  /**
   * Used for both actors and alternate_actors. Its results are stored without a null check, so
   * these two properties accept an explicit JSON null.
   */
  private val nullableListOfParticipantAdapter: JsonAdapter<List<Participant>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Participant::class.java), emptySet(), "participant")

  /**
   * Reads the user key into creator; like the list adapter, its result is stored without a null
   * check.
   */
  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "creator")

  @Volatile
  private var constructorRef: Constructor<Performance>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Performance)"

  /**
   * Each local starts at a placeholder (0 or null) that is passed to the constructor by position
   * but replaced by the default wherever its mask bit stays set. For a non-nullable property, a
   * JSON null throws through Util.unexpectedNull, which names both the property and the JSON key;
   * the parse then fails instead of falling back to the default.
   */
  override fun fromJson(reader: JsonReader): Performance {
    var id: Long? = 0L
    var name: String? = null
    var type: Int? = 0
    var day: String? = null
    var beginAt: Long? = 0L
    var endAt: Long? = 0L
    var createdAt: String? = null
    var province: String? = null
    var city: String? = null
    var area: String? = null
    var location: String? = null
    var adCode: String? = null
    var actorNumber: Int? = 0
    var address: String? = null
    var weChatId: String? = null
    var building: String? = null
    var description: String? = null
    var status: Int? = 0
    var joinState: Int? = 0
    var sortId: String? = null
    var participant: List<Participant>? = null
    var alternateParticipant: List<Participant>? = null
    var creator: User? = null
    var isCustom: Int? = 0
    var isSelf: Int? = 0
    // Each field read clears its bit; fields left set take their default values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for a key that is not
      // in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown key and its whole value, including any nested object or array, are
          // discarded, so extra fields in the payload are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If a key appears twice, the later value overwrites the earlier one and clearing the
          // bit again has no further effect.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          beginAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginAt", "begin_at", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          endAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endAt", "end_at", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          province = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("province", "province", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          adCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adCode", "city_id", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          actorNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actorNumber", "actor_number", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          weChatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weChatId", "wechat", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          building = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("building", "address_name", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "directions", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          joinState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinState", "join_status", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          sortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortId", "sort_id", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          // An explicit null is kept and still counts as present, so the constructor default for
          // this property is not used.
          participant = nullableListOfParticipantAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          alternateParticipant = nullableListOfParticipantAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          creator = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          isCustom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCustom", "is_custom", reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          isSelf = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelf", "is_self", reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
      }
    }
    reader.endObject()
    // Reading all 25 keys clears bits 0 to 24 and leaves only bits 25 to 31 set, which is
    // 0xfe000000. Any absent key keeps its bit; for example, a payload that lacks only id gives
    // 0xfe000001 and falls through to the reflective path.
    if (mask0 == 0xfe000000.toInt()) {
      // Every field was present, so the primary constructor is called directly.
      return Performance(
          id as Long,
          name as String,
          type as Int,
          day as String,
          beginAt as Long,
          endAt as Long,
          createdAt as String,
          province as String,
          city as String,
          area as String,
          location as String,
          adCode as String,
          actorNumber as Int,
          address as String,
          weChatId as String,
          building as String,
          description as String,
          status as Int,
          joinState as Int,
          sortId as String,
          participant,
          alternateParticipant,
          creator,
          isCustom as Int,
          isSelf as Int
      )
    }
    // Some fields were missing: the synthetic defaults constructor fills them in from the mask.
    val localConstructor: Constructor<Performance> = this.constructorRef
        ?: Performance::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            List::class.java,
            List::class.java,
            User::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The lookup above asks for the 25 property types, then one Int for the mask, then the
    // DefaultConstructorMarker. getDeclaredConstructor throws NoSuchMethodException if
    // Performance's constructor no longer matches that list. The arguments here must follow the
    // same order: mask0 tells the constructor which placeholders to replace, and null fills the
    // marker slot.
    return localConstructor.newInstance(
        id,
        name,
        type,
        day,
        beginAt,
        endAt,
        createdAt,
        province,
        city,
        area,
        location,
        adCode,
        actorNumber,
        address,
        weChatId,
        building,
        description,
        status,
        joinState,
        sortId,
        participant,
        alternateParticipant,
        creator,
        isCustom,
        isSelf,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected outright, so callers that need to write null must wrap this adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Performance?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Keys are written in the same order as options, using the JSON names rather than the property
    // names.
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("day")
    stringAdapter.toJson(writer, value.day)
    writer.name("begin_at")
    longAdapter.toJson(writer, value.beginAt)
    writer.name("end_at")
    longAdapter.toJson(writer, value.endAt)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("province")
    stringAdapter.toJson(writer, value.province)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("area")
    stringAdapter.toJson(writer, value.area)
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("city_id")
    stringAdapter.toJson(writer, value.adCode)
    writer.name("actor_number")
    intAdapter.toJson(writer, value.actorNumber)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("wechat")
    stringAdapter.toJson(writer, value.weChatId)
    writer.name("address_name")
    stringAdapter.toJson(writer, value.building)
    writer.name("directions")
    stringAdapter.toJson(writer, value.description)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("join_status")
    intAdapter.toJson(writer, value.joinState)
    writer.name("sort_id")
    stringAdapter.toJson(writer, value.sortId)
    writer.name("actors")
    // The nullable delegates may receive null; whether the key and a null are actually emitted
    // depends on the writer's serializeNulls setting.
    nullableListOfParticipantAdapter.toJson(writer, value.participant)
    writer.name("alternate_actors")
    nullableListOfParticipantAdapter.toJson(writer, value.alternateParticipant)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value.creator)
    writer.name("is_custom")
    intAdapter.toJson(writer, value.isCustom)
    writer.name("is_self")
    intAdapter.toJson(writer, value.isSelf)
    writer.endObject()
  }
}
