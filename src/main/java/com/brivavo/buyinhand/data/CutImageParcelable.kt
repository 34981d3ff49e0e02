/*
 * Moves a CutImage across a Parcel by hand. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and then hand off to the static write and read. Each instance goes out as an
 * identity int, followed by its uri only the first time that instance is seen. read mirrors that
 * exact order, so the two methods must change together.
 */
package com.brivavo.buyinhand.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for [CutImage]; an instance already written is stored as a reference to its identity.
 */
open class `CutImage$$Parcelable`(private val cutImage: CutImage?) : Parcelable,
    ParcelWrapper<CutImage> {

    override fun describeContents(): Int = 0

    override fun getParcel(): CutImage? = cutImage

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(cutImage, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`CutImage$$Parcelable`> = object : Parcelable.Creator<`CutImage$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CutImage$$Parcelable` {
                return `CutImage$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CutImage$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): CutImage? {
            val identity = parcel.readInt()
            // A known identity means the uri was not written again, so the stored instance is
            // returned without reading further.
            if (identityMap.containsKey(identity)) {
                // A reserved identity signals an instance loop, so reading stops with an
                // exception.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                val existing: Any? = identityMap.get(identity)
                return existing as CutImage?
            }
            val reservation = identityMap.reserve()
            val image = CutImage()
            identityMap.put(reservation, image)
            // The uri is set by reflection through its field name, so renaming CutImage.uri breaks
            // this call.
            InjectionUtil.setField(CutImage::class.java, image, "uri",
                parcel.readParcelable<Uri>(`CutImage$$Parcelable`::class.java.classLoader))
            identityMap.put(identity, image)
            return image
        }

        @JvmStatic
        fun write(image: CutImage?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(image)
            // A result of -1 from getKey marks an instance not yet in this collection.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(image))
                // The uri is written after the identity int, which matches the order read expects.
                parcel.writeParcelable(InjectionUtil.getField(Uri::class.java, CutImage::class.java, image, "uri"), flags)
            }
        }
    }
}
