/*
 * Wraps a Share as an Android Parcelable by copying its four string fields through reflection.
 * writeToParcel and CREATOR each create a fresh IdentityCollection and hand off to the static
 * write and read, which accept a caller's cache so that a Share referenced twice in one parcel is
 * written only once. The field order image, description, title, url is a contract between write
 * and read, and changing one without the other shifts every value into the wrong field.
 */
package com.brivavo.buyinhand.data

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Share$$Parcelable`(private val share: Share) :
        ParcelWrapper<Share>, Parcelable {
    override fun describeContents() = 0

    override fun getParcel() = share

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `Share$$Parcelable`.write(share, parcel, flags, IdentityCollection())
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Share$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                    `Share$$Parcelable`(`Share$$Parcelable`.read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`Share$$Parcelable`>(size)
        }

        @JvmStatic
        fun write(share: Share, parcel: Parcel, flags: Int, cache: IdentityCollection) {
            // A result of -1 means the instance is new to this cache; any other value is the key
            // of an earlier copy, so only that key is written.
            val id: Int = cache.getKey(share)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(cache.put(share))
                parcel.writeString(InjectionUtil.getField(
                        String::class.java, Share::class.java, share, "image"))
                parcel.writeString(InjectionUtil.getField(
                        String::class.java, Share::class.java, share, "description"))
                parcel.writeString(InjectionUtil.getField(
                        String::class.java, Share::class.java, share, "title"))
                parcel.writeString(InjectionUtil.getField(
                        String::class.java, Share::class.java, share, "url"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, cache: IdentityCollection): Share {
            val id: Int = parcel.readInt()
            // A key already in the cache is a back-reference: it returns the shared instance, or
            // throws if that instance is still reserved and unfinished.
            if (cache.containsKey(id)) {
                if (cache.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and " +
                            "deseralization cannot continue.  This error is most likely due to " +
                            "using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get(id) as Share
            }
            val key = cache.reserve()
            // Share() works only because every property has a default; the reflective writes below
            // then replace those defaults.
            val share = Share()
            cache.put(key, share)
            InjectionUtil.setField(Share::class.java, share, "image",
                    parcel.readString())
            InjectionUtil.setField(Share::class.java, share, "description",
                    parcel.readString())
            InjectionUtil.setField(Share::class.java, share, "title",
                    parcel.readString())
            InjectionUtil.setField(Share::class.java, share, "url", parcel.readString())
            // Also store the instance under the key read from the parcel so later back-references
            // resolve to it.
            cache.put(id, share)
            return share
        }
    }
}
