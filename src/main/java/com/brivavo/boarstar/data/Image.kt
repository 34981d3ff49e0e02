/*
 * A Moshi-mapped image record with a default for every field; identity for diffing rests on id
 * alone.
 */
package com.brivavo.boarstar.data

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem

@JsonClass(generateAdapter = true)
open class Image(
        val id: Long = 0,
        val image: String = "",
        val width: Int = 0,
        val height: Int = 0,
        val status: Int = 0,
        @Json(name = "sort_id")
        val sortId: String = ""
) : DiffItem {
    /**
     * Two Images match only by id, so items that differ only in other fields count as the same
     * item.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        if (other !is Image) return false
        return id == other.id
    }

    fun uri(): Uri {
        return Uri.parse(image)
    }
}
