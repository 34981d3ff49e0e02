package com.brivavo.buyinhand.data.user.order;

import b.b.c.a.c_2;

/**
 * orderList stays null until it is set.
 */
public final class OrderListResponse {
    @c_2(value = "order_list")
    private OrderList orderList;

    public final OrderList getOrderList() {
        return orderList;
    }

    public final void setOrderList(OrderList orderList) {
        this.orderList = orderList;
    }

}
