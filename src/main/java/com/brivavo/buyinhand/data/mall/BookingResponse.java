/*
 * Order details response: Gson fills booking from "order_info", payments from "payment_list", plus
 * address and goods. Any field whose key is missing stays null. BookingResponse$$Parcelable reads
 * and writes these fields by name, so renaming one needs the same change there.
 */
package com.brivavo.buyinhand.data.mall;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.data.user.address.Address;

import java.util.List;

/**
 * 描述: 订单信息响应
 */
public final class BookingResponse {
    @SerializedName("order_info")
    private Booking booking;
    private Address address;
    @SerializedName("payment_list")
    private List<PaymentType> payments;
    private Goods goods;

    /**
     * The no-arg constructor is the one BookingResponse$$Parcelable.read calls before it sets the
     * fields.
     */
    public BookingResponse() {

    }

    public final Booking getBooking() {
        return this.booking;
    }

    public final Address getAddress() {
        return this.address;
    }

    public final List<PaymentType> getPayments() {
        return this.payments;
    }

    public final Goods getGoods() {
        return this.goods;
    }


    public final void setBooking(Booking b) {
        booking = b;
    }

    public final void setAddress(Address a) {
        address = a;
    }

    public final void setPayments(List<PaymentType> pms) {
        payments = pms;
    }

    public final void setGoods(Goods g) {
        goods = g;
    }
}
