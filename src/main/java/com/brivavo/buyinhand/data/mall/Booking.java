/*
 * Payment amount, its display text and currency, read by Gson from "pay_amount", "pay_amount_text"
 * and "currency". Each field starts as "", and stays "" when its key is missing.
 */
package com.brivavo.buyinhand.data.mall;

import com.google.gson.annotations.SerializedName;

public final class Booking {
    private String currency = "";
    @SerializedName("pay_amount")
    private String payAmount = "";
    @SerializedName("pay_amount_text")
    private String payAmountText = "";

    /**
     * The no-arg constructor is what Booking$$Parcelable.read calls before filling the fields.
     */
    public Booking() {

    }

    public final String getCurrency() {
        return currency;
    }

    public final String getPayAmount() {
        return payAmount;
    }

    public final String getPayAmountText() {
        return payAmountText;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setPayAmount(String payMoney) {
        this.payAmount = payMoney;
    }

    public final void setPayAmountText(String payMoneyText) {
        this.payAmountText = payMoneyText;
    }
}
