package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

/**
 * 外部商品的实体类
 */
data class ExternalGoods(
    val click_total: String? = "",//点击量
    @SerializedName("coupon_amount")
    val couponAmount: String = "",//优惠券金额
    @SerializedName("has_coupon")
    val hasCoupon: Int = 0,//是否有优惠券
    val description: String? = "", // 商品详情
    val images: ArrayList<String>? = null, // 商品图片
    val item_id: Long = 0,//商品 id
    val link: String? = "", // 商品在电商平台的链接
    val mask: String? = "",
    val original_price: String? = "", // 商品原价
    val platform: String? = "", //商品归属电商平台
    val price: String? = "",
    val sku_id: Long = 0, //商品编号
    val title: String? = "",//商品标题
    val categories: List<Type>? = null,//商品类型
)
