/*
 * Wraps a ShareBrand so it can pass through an Android Parcel, copying its five string fields by
 * name through InjectionUtil. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * hand off to the static write and read, which other wrappers can also call with a shared
 * collection. Every record begins with an int identity key, and a key seen before stands for an
 * instance already handled. Read must consume fields in exactly the order write emits them: image,
 * description, title, describeUrl, url.
 */
package com.brivavo.buyinhand.data

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ShareBrand$$Parcelable`(private val shareBrand: ShareBrand) : Parcelable,
    ParcelWrapper<ShareBrand> {

    override fun getParcel(): ShareBrand = shareBrand

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(shareBrand, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ShareBrand$$Parcelable`> = object : Parcelable.Creator<`ShareBrand$$Parcelable`> {

            override fun createFromParcel(source: Parcel): `ShareBrand$$Parcelable` {
                // A new collection per parcel means identity keys only match within this one read.
                return `ShareBrand$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ShareBrand$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        // Returns the already-read instance for a known identity, otherwise reserves a slot and fills the fields reflectively
        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): ShareBrand {
            val identityHash = source.readInt()
            return if (identityMap.containsKey(identityHash)) {
                // A key that is still only reserved has no usable instance behind it, so reading
                // stops with ParcelerRuntimeException.
                if (identityMap.isReserved(identityHash)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                identityMap.get<Any>(identityHash) as ShareBrand
            } else {
                // The instance is registered under a reserved slot before its fields are read,
                // then under the parcel's key once filled, so later occurrences of that key
                // resolve to this same object.
                val holder = identityMap.reserve()
                val instance = ShareBrand()
                identityMap.put(holder, instance)
                // Field names must match ShareBrand's property names, since a renamed property
                // breaks this lookup.
                InjectionUtil.setField(ShareBrand::class.java, instance, "image", source.readString())
                InjectionUtil.setField(ShareBrand::class.java, instance, "description", source.readString())
                InjectionUtil.setField(ShareBrand::class.java, instance, "title", source.readString())
                InjectionUtil.setField(ShareBrand::class.java, instance, "describeUrl", source.readString())
                InjectionUtil.setField(ShareBrand::class.java, instance, "url", source.readString())
                identityMap.put(identityHash, instance)
                instance
            }
        }

        // Writes only the identity key when the instance was already written
        @JvmStatic
        fun write(data: ShareBrand, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A result of -1 marks data as not yet written with this identityMap; for example,
            // writing one ShareBrand twice with the same map emits the five strings once, then
            // only its key the second time.
            val existingHash = identityMap.getKey(data)
            if (existingHash != -1) {
                dest.writeInt(existingHash)
            } else {
                // The key written here is the one read uses to register the instance.
                val newIdentityHash = identityMap.put(data)
                dest.writeInt(newIdentityHash)
                // The order of these writes must mirror the readString calls in read.
                dest.writeString(
                    InjectionUtil.getField<String>(
                        String::class.java,
                        ShareBrand::class.java,
                        data,
                        "image"
                    )
                )
                dest.writeString(
                    InjectionUtil.getField<String>(
                        String::class.java,
                        ShareBrand::class.java,
                        data,
                        "description"
                    )
                )
                dest.writeString(
                    InjectionUtil.getField<String>(
                        String::class.java,
                        ShareBrand::class.java,
                        data,
                        "title"
                    )
                )
                dest.writeString(
                    InjectionUtil.getField<String>(
                        String::class.java,
                        ShareBrand::class.java,
                        data,
                        "describeUrl"
                    )
                )
                dest.writeString(
                    InjectionUtil.getField<String>(
                        String::class.java,
                        ShareBrand::class.java,
                        data,
                        "url"
                    )
                )
            }
        }
    }
}
