/*
 * Wraps a Type for passing through an Android Parcel, copying name as a string and id as a
 * primitive long by field name. writeToParcel and CREATOR each open a new IdentityCollection and
 * hand off to the static write and read, which also accept a collection shared with other
 * wrappers. Each record starts with an int identity key, and a repeated key refers back to an
 * instance already handled.
 */
package com.brivavo.buyinhand.data

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Type$$Parcelable`(private val type: Type) : Parcelable,
    ParcelWrapper<Type> {
    override fun getParcel(): Type {
        return type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(type, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Type$$Parcelable`> =
            object : Parcelable.Creator<`Type$$Parcelable`> {
                override fun newArray(size: Int): Array<`Type$$Parcelable`?> = arrayOfNulls(size)

                override fun createFromParcel(source: Parcel): `Type$$Parcelable` {
                    return `Type$$Parcelable`(read(source, IdentityCollection()))
                }
            }

        // Returns the already-read instance for a known identity, otherwise reserves a slot and fills the fields reflectively
        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): Type {
            val identityHash = source.readInt()
            return if (identityMap.containsKey(identityHash)) {
                // Throws when the key has only been reserved and no instance is available for it
                // yet.
                if (identityMap.isReserved(identityHash)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                identityMap.get<Any>(identityHash) as Type
            } else {
                // Registering under a reserved slot first and then under the parcel's key lets
                // later occurrences of that key return this object.
                val holder = identityMap.reserve()
                val instance = Type()
                identityMap.put(holder, instance)
                // name is read before id to match write, and swapping them would misalign the
                // parcel.
                InjectionUtil.setField(Type::class.java, instance, "name", source.readString())
                InjectionUtil.setField(Type::class.java, instance, "id", source.readLong())
                identityMap.put(identityHash, instance)
                instance
            }
        }

        // Writes only the identity key when the instance was already written
        @JvmStatic
        fun write(data: Type, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            val existingHash = identityMap.getKey(data)
            // -1 means data has not yet gone through this identityMap.
            if (existingHash != -1) {
                dest.writeInt(existingHash)
            } else {
                val newIdentityHash = identityMap.put(data)
                dest.writeInt(newIdentityHash)
                dest.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        Type::class.java,
                        data,
                        "name"
                    )
                )
                // Long.TYPE asks for the primitive long field, which pairs with writeLong here and
                // readLong in read.
                dest.writeLong(
                    InjectionUtil.getField(
                        java.lang.Long.TYPE,
                        Type::class.java,
                        data,
                        "id"
                    )
                )
            }
        }
    }
}
