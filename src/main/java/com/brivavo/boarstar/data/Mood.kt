/*
 * Holds four integer counters, each defaulting to 0, that Moshi reads and writes through
 * MoodJsonAdapter and that Android can pass between components as a Parcelable.
 */
package com.brivavo.boarstar.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mood (
    var collected: Int = 0,
    var liked: Int = 0,
    var nbed: Int = 0,
    var awked: Int = 0
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return  0 // 内容描述
    }

    /**
     * Writes in the same order createFromParcel reads; a Parcel is positional, so reordering
     * either side swaps counters.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(collected)
        out.writeInt(liked)
        out.writeInt(nbed)
        out.writeInt(awked)
    }

    companion object {
        /** 负责创建Creator接口的实现 */
        @JvmField
        val CREATOR: Parcelable.Creator<Mood> = object : Parcelable.Creator<Mood> {
            /** 从序列化后的对象中创建原始对象 */
            override fun createFromParcel(parcel: Parcel): Mood {
                return Mood(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            /** 创建指定长度的原始对象数组 */
            override fun newArray(size: Int): Array<Mood?> = arrayOfNulls(size)
        }
    }
}
