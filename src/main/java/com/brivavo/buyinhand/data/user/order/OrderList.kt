package com.brivavo.buyinhand.data.user.order

import com.brivavo.buyinhand.data.ListField

/**
 * One page of orders under "order_list"; orders is null when no list was supplied.
 */
data class OrderList(val orders: ArrayList<Order>? = null) : ListField()
