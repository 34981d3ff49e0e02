/*
 * Gson-read category node that can nest further circles in children, and list diffing treats two
 * circles as the same item by id alone.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName
import com.brivavo.buyinhand.activity.adapter.DiffItem

data class Circle(
        val id: Long = 0,
        val name: String = "",
        @SerializedName("parent_id")
        val parentId: Long = 0,
        @SerializedName("icon_url")
        var url: String = "",
        var children: List<Circle>? = null) : DiffItem {

    fun count() = children?.size ?: 0

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // Name, url and children don't count here, so a renamed circle with the same id is still
        // the same item.
        return other is Circle && other.id == id
    }
}
