/*
 * Wraps the order_list key of a parsed response in an OrderList, which stays null when that key is
 * absent.
 */
package com.brivavo.buyinhand.data.user.order;

import com.google.gson.annotations.SerializedName;

public final class OrderListResponse {
    @SerializedName(value = "order_list")
    private OrderList orderList;

    public final OrderList getOrderList() {
        return orderList;
    }

    public final void setOrderList(OrderList orderList) {
        this.orderList = orderList;
    }

}
