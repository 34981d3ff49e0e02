/*
 * Pairs an Order with the PayParameter used to pay for it; both start as null until they are set.
 */
package com.brivavo.buyinhand.data.mall;

import com.brivavo.buyinhand.data.user.order.Order;

public final class PayResponse {
    private PayParameter payment;

    private Order order;

    public final PayParameter getPayment() {
        return payment;
    }

    public final Order getOrder() {
        return order;
    }

    public final void setPayment(PayParameter payment) {
        this.payment = payment;
    }

    public final void setOrder(Order order) {
        this.order = order;
    }
}
