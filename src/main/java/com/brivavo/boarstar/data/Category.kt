/*
 * Category model that Moshi can read and that Android can pass in a Parcel, by writing id and then
 * name and reading them back in the same order.
 */
package com.brivavo.boarstar.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Category(
    val id:Long=0,
    val name:String=""
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel, which reads a long and then a string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<Category> = object :Parcelable.Creator<Category>{
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
