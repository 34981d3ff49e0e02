/*
 * Holds one participant record read from JSON keys such as "status" and "wage". Every property has
 * a default, so any key may be absent, and the record can be parcelled.
 */
package com.brivavo.boarstar.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Participant(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "status") var state: Int = 0,
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "sort_id") val sortId: String = "",
    @Json(name = "wage") var salary: Int = 0,
    @Json(name = "is_self") val myself: Int = 0,
    @Json(name = "user") val user: User? = null
) : DiffItem, Parcelable {

    /**
     * Identity rests on id alone, so two records with the same id but a different state or salary
     * still match here.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return other is Participant && id == other.id
    }
}
