/*
 * JSON-mapped, parcelable joke item, compared in diffs by id.
 */
package com.brivavo.boarstar.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import diff.DiffItem
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Gag(var id: Long = 0,
               var content: String = "",
               @Json(name = "published_day") var date: Long = 0,
               @Json(name = "signature") var source: String = "",
               @Json(name = "sort_id") var sortId: String = "",
               var slogan: String = "") : DiffItem, Parcelable {

  /**
   * Identity depends on id alone, so two Gags with the same id count as the same item even when
   * their text differs.
   */
  override fun areItemsTheSame(other: DiffItem) = other is Gag && id == other.id

}
