/*
 * Lets an ExternalGoods travel through an Android Parcel by wrapping it in a Parcelable that
 * Parceler can unwrap via getParcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to write and read. These copy all fourteen fields by name
 * through InjectionUtil in one fixed order, so adding, removing or moving a field means changing
 * both methods together. The identity map gives each ExternalGoods instance an integer id, and
 * categories go through Type$$Parcelable with the same map.
 */
package com.brivavo.buyinhand.data

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * 自定义Parcelable 代理类
 */
class `ExternalGoods$$Parcelable`(private val goods: ExternalGoods) : Parcelable,
    ParcelWrapper<ExternalGoods> {
    /**
     * A new identity map per call means ids are shared only within this one write, including the
     * nested Type entries.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(goods, parcel, flags, IdentityCollection())
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): ExternalGoods {
        return goods
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ExternalGoods$$Parcelable`> {

            override fun newArray(size: Int): Array<`ExternalGoods$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            // Each top-level read gets its own identity map, matching the fresh map used by
            // writeToParcel, so ids resolve only within this one read.
            override fun createFromParcel(source: Parcel): `ExternalGoods$$Parcelable` {
                return `ExternalGoods$$Parcelable`(read(source, IdentityCollection()))
            }
        }

        /**
         * 所有字段必须按照与 read 相同的顺序写入,不可调整位置
         */
        @JvmStatic
        fun write(
            `object`: ExternalGoods,
            parcel: Parcel,
            flags: Int,
            map: IdentityCollection
        ) {
            // The lookup is by instance, and -1 means this object has not yet been written with
            // this map.
            val existingReference = map.getKey(`object`)
            if (existingReference != -1) {
                // Only the id is written, so read returns the object it built earlier instead of
                // building a second copy.
                parcel.writeInt(existingReference)
                return
            } else {
                // Registers the instance and writes its new id first, the same int that read takes
                // at its start.
                parcel.writeInt(map.put(`object`))
                // Fields follow from here in the exact order read consumes them, starting with
                // original_price.
                parcel.writeString(InjectionUtil.getField(String::class.java, ExternalGoods::class.java, `object`, "original_price"))
                if (InjectionUtil.getField(
                        InjectionUtil.GenericType<ArrayList<String>>(),
                        ExternalGoods::class.java,
                        `object`,
                        "images"
                    ) == null
                ) {
                    // -1 marks a null list, and read turns any negative size back into null.
                    parcel.writeInt(-1)
                } else {
                    // The size prefix tells read how many strings follow; an empty list writes 0
                    // and comes back as an empty list, not null.
                    parcel.writeInt(
                        InjectionUtil.getField(
                            InjectionUtil.GenericType<ArrayList<String>>(),
                            ExternalGoods::class.java,
                            `object`,
                            "images"
                        ).size
                    )
                    for (element in InjectionUtil.getField(
                        InjectionUtil.GenericType<ArrayList<String>>(),
                        ExternalGoods::class.java,
                        `object`,
                        "images"
                    )) {
                        parcel.writeString(element)
                    }
                }
                // item_id and sku_id go as raw longs and hasCoupon as a raw int, so none of them
                // has a null marker.
                parcel.writeLong(
                    InjectionUtil.getField(
                        Long::class.java,
                        ExternalGoods::class.java,
                        `object`,
                        "item_id"
                    )
                )
                parcel.writeString(InjectionUtil.getField(String::class.java, ExternalGoods::class.java, `object`, "link"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ExternalGoods::class.java, `object`, "description"))
                parcel.writeLong(
                    InjectionUtil.getField(
                        Long::class.java,
                        ExternalGoods::class.java,
                        `object`,
                        "sku_id"
                    )
                )
                parcel.writeString(InjectionUtil.getField(String::class.java, ExternalGoods::class.java, `object`, "title"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ExternalGoods::class.java, `object`, "click_total"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ExternalGoods::class.java, `object`, "platform"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ExternalGoods::class.java, `object`, "couponAmount"))
                parcel.writeInt(
                    InjectionUtil.getField(
                        Int::class.java,
                        ExternalGoods::class.java,
                        `object`,
                        "hasCoupon"
                    )
                )
                parcel.writeString(InjectionUtil.getField(String::class.java, ExternalGoods::class.java, `object`, "price"))
                if (InjectionUtil.getField(
                        InjectionUtil.GenericType<List<Type>>(),
                        ExternalGoods::class.java,
                        `object`,
                        "categories"
                    ) == null
                ) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        InjectionUtil.getField(
                            InjectionUtil.GenericType<List<Type>>(),
                            ExternalGoods::class.java,
                            `object`,
                            "categories"
                        ).size
                    )
                    for (element in InjectionUtil.getField(
                        InjectionUtil.GenericType<List<Type>>(),
                        ExternalGoods::class.java,
                        `object`,
                        "categories"
                    )) {
                        // Each category is written by Type$$Parcelable with the shared map and
                        // flags, so its data sits inline between the size and mask.
                        `Type$$Parcelable`.write(
                            element,
                            parcel,
                            flags,
                            map
                        )
                    }
                }
                // mask is last on both sides, and read also takes it last.
                parcel.writeString(InjectionUtil.getField(String::class.java, ExternalGoods::class.java, `object`, "mask"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): ExternalGoods {
            // The first int is the id that write emitted, either a new one or a back-reference.
            val id = parcel.readInt()
            // A known id means write sent only a back-reference, so the existing object is
            // returned.
            if (map.containsKey(id)) {
                if (map.isReserved(id)) {
                    // The id is reserved but no object is stored for it yet, so there is nothing
                    // to return.
                    throw ParcelerRuntimeException(
                        "An instance loop was "
                                + "detected whild building Parcelable and deseralization cannot continue.  This error is most"
                                + " likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return map.get(id)
            }
            // 先占位,再创建对象
            val reservation = map.reserve()
            // Built with constructor defaults; every field is then overwritten by setField from
            // the parcel, vals included.
            val `object`: ExternalGoods =
                ExternalGoods()
            // Filling the reservation before any field is read means the map holds this object,
            // not an empty reservation, while the nested categories are read.
            map.put(reservation, `object`)
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "original_price", parcel.readString())
            val `images_size` = parcel.readInt()
            var `images_converted`: ArrayList<String?>? = null
            // For example, size 2 reads two strings into the list, size -1 skips the loop and
            // stores null, and size 0 stores an empty list.
            if (`images_size` >= 0) {

                `images_converted` = ArrayList<String?>(
                    `images_size`
                )
                for (`images_index` in 0 until `images_size`) {
                    `images_converted`.add(parcel.readString())
                }
            }
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "images", `images_converted`)
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "item_id", java.lang.Long.valueOf(parcel.readLong()))
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "link", parcel.readString())
            InjectionUtil.setField(
                ExternalGoods::class.java, `object`, "description", parcel.readString()
            )
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "sku_id", java.lang.Long.valueOf(parcel.readLong()))
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "title", parcel.readString())
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "click_total", parcel.readString())
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "platform", parcel.readString())
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "couponAmount", parcel.readString())
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "hasCoupon", Integer.valueOf(parcel.readInt()))
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "price", parcel.readString())
            val `categories_size` = parcel.readInt()
            var `categories_converted`: ArrayList<Type>? = null
            if (`categories_size` >= 0) {

                `categories_converted` = ArrayList<Type>(
                    `categories_size`
                )
                // Categories are read by Type$$Parcelable from the same parcel position and map,
                // in the order write emitted them.
                for (`categories_index` in 0 until `categories_size`) {
                    `categories_converted`.add(
                        `Type$$Parcelable`.read(parcel, map)
                    )
                }
            }
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "categories", `categories_converted`)
            InjectionUtil.setField(ExternalGoods::class.java, `object`, "mask", parcel.readString())
            // Also registers the object under the id read at the start, so a later back-reference
            // to that id returns it.
            map.put(id, `object`)
            return `object`
        }
    }


}
