/*
 * Wraps the order key of a response around a single Order, left null if absent.
 */
package com.brivavo.buyinhand.data.user.order;

public final class OrderResponse {
    private Order order;

    public final Order getOrder() {
        return order;
    }

    public final void setOrder(Order order) {
        this.order = order;
    }

}
