/*
 * Writes a Topic into an Android Parcel and rebuilds it, setting and reading fields by name
 * through reflection. writeToParcel and the CREATOR each start a fresh IdentityCollection, then
 * call the static write and read, which handle the same twelve fields in the same order. Each
 * instance gets an integer key before its fields. A repeated instance writes only that key, and
 * read maps a key it already knows back to the object it built earlier, so shared references
 * survive the round trip within one pass.
 */
package com.brivavo.buyinhand.data.note

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Symmetric Parcelable implementation of [com.brivavo.buyinhand.data.note.Topic]
 */
class `Topic$$Parcelable`(
        private val topic: Topic
) : Parcelable, ParcelWrapper<Topic> {

    /**
     * Returns the wrapped Topic instance itself.
     */
    override fun getParcel(): Topic {
        return topic
    }

    /**
     * Zero because the written data holds only strings, ints and longs, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(topic, parcel, flags, IdentityCollection())
    }


    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Topic$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Topic$$Parcelable` {
                // A new identity map per call means shared instances are tracked only within this
                // one read.
                return `Topic$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Topic$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @Suppress("TYPE_MISMATCH_WARNING")
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Topic {
            val id = parcel.readInt()
            // A key seen earlier returns the instance already built, but a key that is only
            // reserved ends the read with ParcelerRuntimeException.
            return if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                identityMap.get<Topic>(id)

            } else {
                // The new instance is registered under a reserved key before any field is read,
                // and under the key from the parcel only after all fields are set.
                val reservedId = identityMap.reserve()

                val instance = Topic()

                identityMap.put(reservedId, instance)

                // These reads must stay in the exact order used by write and match Topic's
                // property names, since each field is found by name at runtime.
                InjectionUtil.setField(Topic::class.java, instance, "cover", parcel.readString())
                InjectionUtil.setField(Topic::class.java, instance, "total", parcel.readInt())
                InjectionUtil.setField(Topic::class.java, instance, "recommendId", parcel.readLong())
                InjectionUtil.setField(Topic::class.java, instance, "deleted", parcel.readInt())
                InjectionUtil.setField(Topic::class.java, instance, "followedAt", parcel.readLong())
                // checked travels as an int: 1 gives true and any other value gives false, so 2
                // reads as false.
                InjectionUtil.setField(Topic::class.java, instance, "checked", parcel.readInt() == 1)
                InjectionUtil.setField(Topic::class.java, instance, "description", parcel.readString())
                InjectionUtil.setField(Topic::class.java, instance, "id", parcel.readLong())
                InjectionUtil.setField(Topic::class.java, instance, "published", parcel.readInt())
                InjectionUtil.setField(Topic::class.java, instance, "title", parcel.readString())
                InjectionUtil.setField(Topic::class.java, instance, "followed", parcel.readInt())
                InjectionUtil.setField(Topic::class.java, instance, "followTotal", parcel.readInt())

                identityMap.put(id, instance)
                instance
            }
        }
        @Suppress("CHECK_TYPE_WARNING", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "TYPE_MISMATCH_WARNING", "VARIABLE_WITH_REDUNDANT_INITIALIZER")
        @JvmStatic
        fun write(instance: Topic, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // An already written instance is referenced by its identity key only
            val id = identityMap.getKey(instance)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put assigns and returns a new key, written ahead of the fields so read can
                // register the instance under it.
                parcel.writeInt(identityMap.put(instance))

                parcel.writeString(InjectionUtil.getField(String::class.java, Topic::class.java, instance, "cover"))
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, Topic::class.java, instance, "total"))
                parcel.writeLong(InjectionUtil.getField(Long::class.javaPrimitiveType!!, Topic::class.java, instance, "recommendId"))
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, Topic::class.java, instance, "deleted"))
                parcel.writeLong(InjectionUtil.getField(Long::class.javaPrimitiveType!!, Topic::class.java, instance, "followedAt"))
                // Encoded as 1 or 0 to match the comparison in read.
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaPrimitiveType!!, Topic::class.java, instance, "checked")) 1 else 0)
                parcel.writeString(InjectionUtil.getField(String::class.java, Topic::class.java, instance, "description"))
                parcel.writeLong(InjectionUtil.getField(Long::class.javaPrimitiveType!!, Topic::class.java, instance, "id"))
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, Topic::class.java, instance, "published"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Topic::class.java, instance, "title"))
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, Topic::class.java, instance, "followed"))
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, Topic::class.java, instance, "followTotal"))
            }
        }
    }
}
