/*
 * Wraps a Platform as an Android Parcelable by copying its name and id through reflection.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read, which take a caller's cache so several wrappers can share one. An instance is written
 * in full only once per cache, and later references write just its key. read must consume values
 * in the same order write emits them: key, name, then id.
 */
package com.brivavo.buyinhand.data

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Platform$$Parcelable`(private val platform: Platform) :
        ParcelWrapper<Platform>, Parcelable {
    override fun describeContents() = 0

    override fun getParcel() = platform

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `Platform$$Parcelable`.write(platform, parcel, flags, IdentityCollection())
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Platform$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                    `Platform$$Parcelable`(`Platform$$Parcelable`.read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`Platform$$Parcelable`>(size)
        }

        @JvmStatic
        fun write(platform: Platform, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // A key of -1 means this instance has not yet been written with this cache.
            val id: Int = cache.getKey(platform)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put registers the instance and returns its new key, which read later uses to
                // resolve repeat references to the same object.
                parcel.writeInt(cache.put(platform))
                parcel.writeString(InjectionUtil.getField(
                        String::class.java, Platform::class.java, platform, "name"))
                parcel.writeLong(InjectionUtil.getField(
                        Long::class.javaPrimitiveType, Platform::class.java, platform, "id"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): Platform {
            val id: Int = parcel.readInt()
            if (cache.containsKey(id)) {
                // A reserved key belongs to an object still being built, so a reference back to it
                // cannot be resolved.
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and " +
                            "deseralization cannot continue.  This error is most likely due to " +
                            "using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get(id) as Platform
            }
            // Reserve a slot before building so that nested reads can detect a loop back to this
            // object.
            val key = cache.reserve()
            val platform = Platform()
            cache.put(key, platform)
            InjectionUtil.setField(Platform::class.java, platform, "name",
                    parcel.readString())
            InjectionUtil.setField(Platform::class.java, platform, "id", parcel.readLong())
            // Also store the instance under the key read from the parcel so later back-references
            // return this same object.
            cache.put(id, platform)
            return platform
        }
    }
}
