package com.brivavo.buyinhand.data

/**
 * 外部商品响应
 */
data class ExternalGoodsResponse(
    val item: ExternalGoods? = null
)
