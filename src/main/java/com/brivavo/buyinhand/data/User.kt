/*
 * Describes a user profile decoded from JSON by Gson, with SerializedName mapping snake_case keys
 * onto properties. It also provides formatted counts and display helpers, and its DiffItem
 * overrides let a list differ match users by id.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

import com.brivavo.buyinhand.activity.adapter.DiffItem
import com.brivavo.buyinhand.util.ext.formatCount

/**
 * All parameters have defaults, which gives the no-arg constructor that User$$Parcelable.read uses
 * before it sets fields by name.
 */
data class User(
    val id: Long = 0,
    val avatar: String = "",
    val name: String = "",
    val introduce: String = "",
    @SerializedName("sex")
    var gender: Int = 0,
    var birthday: String = "",
    @SerializedName("province_id")
    var provinceId: Long = 0,
    var province: String = "",
    @SerializedName("city_id")
    var cityId: Long = 0,
    var city: String = "",
    @SerializedName("fans_total")
    val fansTotal: Int = 0,
    @SerializedName("follows_total")
    val followTotal: Int = 0,
    @SerializedName("discounts_total")
    val discountTotal: Int = 0,
    @SerializedName("discounts_picks_total")
    val discountPickTotal: Int = 0,
    @SerializedName("discounts_collected_total")
    val discountFavoriteTotal: Int = 0,
    @SerializedName("articles_total")
    val articleTotal: Int = 0,
    @SerializedName("articles_liked_total")
    val articleLikeTotal: Int = 0,
    @SerializedName("articles_collected_total")
    val articleFavoriteTotal: Int = 0,
    var followed: Int = 0,
    @SerializedName("followed_at")
    val followedAt: Long = 0,
    @SerializedName("notes_total")
    var noteTotal: Int = 0,
    @SerializedName("notes_liked_total")
    var noteLikeTotal: Int = 0,
    @SerializedName("notes_collected_total")
    var noteFavoriteTotal: Int = 0,
    @SerializedName("is_self")
    private val isSelf: Int = 0,
    @SerializedName("new_fans_number")
    var increasedFans: Int = 0,
    @SerializedName("goods_collected_total")
    var goodsFavoriteTotal: Int = 0,
    @SerializedName("topics_followed_total")
    var topicFavoriteTotal: Int = 0,
    @SerializedName("recommend_id")
    var recommendId: Long = 0
) : DiffItem {

    // Both province and city must be non-empty, otherwise the result is empty; for example,
    // province A and city B give A and B joined by two spaces.
    fun address() = if (province.isNotEmpty() && city.isNotEmpty()) "$province  $city" else ""

    fun fans() = formatCount(fansTotal)

    fun follow() = formatCount(followTotal)

    fun increasedFans() = formatCount(increasedFans)

    // Names longer than five characters are cut and marked with an ellipsis
    fun abbrName() = if (name.length > 5) name.substring(0, 5) + "..." else name

    // Two users count as the same item whenever their ids match, even if their other fields
    // differ.
    override fun areItemsTheSame(other: DiffItem) = other is User && id == other.id

    // Content comparison is left to the DiffItem default.
    override fun areContentsTheSame(other: DiffItem) = super.areContentsTheSame(other)

    // Returns the raw Int flag because the property itself is private.
    fun isSelf() = isSelf

}
