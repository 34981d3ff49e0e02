/*
 * Holds one order as Gson parses it from JSON, with @SerializedName mapping snake_case keys such
 * as order_sn and pay_amount onto camelCase fields. Most fields start as empty strings or 0L, so
 * an order missing those keys still reads as blank rather than null. paymentList and products have
 * no initializer and stay null when absent. Plain getters and setters expose each field. number,
 * payment, payTime, orderTime and receiveTime each put one field into a string resource from the
 * App instance and pass the text to ContextExt.fromHtml to get a Spanned for display, and mobile
 * turns the numeric phone field into text.
 */
package com.brivavo.buyinhand.data.user.order;

import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.App;
import com.brivavo.buyinhand.data.mall.PaymentType;
import com.brivavo.buyinhand.util.ext.ContextExt;

import java.util.List;

public final class Order {

    /**
     * Numeric key of the order; number() formats this value, not orderSn.
     */
    private long id;
    @SerializedName(value = "order_sn")
    private String orderSn = "";
    private String amount = "";
    @SerializedName(value = "status_name")
    private String statusName = "";
    /**
     * Raw status code, kept apart from statusName: setting one never updates the other, and
     * nothing in this class maps one to the other.
     */
    private int status;
    private String address = "";
    @SerializedName(value = "confirm_receipt_time")
    private String confirmReceiptTime = "";
    @SerializedName(value = "created_at")
    private String createdAt = "";
    @SerializedName(value = "expires_at")
    private Long expiresAt = 0L;
    @SerializedName(value = "expires_in")
    private Long expire = 0L;
    @SerializedName(value = "express_code")
    private String expressCode = "";
    @SerializedName(value = "express_name")
    private String expressName = "";
    @SerializedName(value = "express_number")
    private String expressNumber = "";
    /**
     * Kept as a number rather than text; mobile() gives its string form.
     */
    private Long mobile = 0L;
    private String name = "";
    @SerializedName(value = "pay_amount")
    private String payAmount = "";
    @SerializedName(value = "pay_amount_text")
    private String payAmountText = "";
    @SerializedName(value = "pay_code")
    private String payCode = "";
    @SerializedName(value = "pay_name")
    private String payName = "";
    @SerializedName(value = "pay_time")
    private String payTime = "";
    @SerializedName(value = "payment_list")
    private List<PaymentType> paymentList;
    private List<Product> products;
    @SerializedName(value = "shipping_text_info")
    private String shippingTextInfo = "";

    public final String getAddress() {
        return address;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getConfirmReceiptTime() {
        return confirmReceiptTime;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final Long getExpire() {
        return expire;
    }

    public final Long getExpiresAt() {
        return expiresAt;
    }

    public final String getExpressCode() {
        return expressCode;
    }

    public final String getExpressName() {
        return expressName;
    }

    public final String getExpressNumber() {
        return expressNumber;
    }

    public final long getId() {
        return id;
    }

    public final Long getMobile() {
        return mobile;
    }

    /**
     * Returns the decimal text of the field, so 12345L gives "12345" and the default 0L gives "0";
     * it returns null only when the field was set to null.
     */
    public final String mobile() {
        String mobile;
        if (this.mobile != null)
            mobile = String.valueOf(this.mobile);
        else mobile = null;
        return mobile;
    }

    public final String getName() {
        return name;
    }

    public final String getOrderSn() {
        return orderSn;
    }

    public final String getPayAmount() {
        return payAmount;
    }

    public final String getPayAmountText() {
        return payAmountText;
    }

    public final Spanned number() {
        // Reads App.getInstance(), so the application instance must exist before any of these
        // display helpers run.
        String number = App.getInstance().getString(R.string.format_order_number, id);
        return ContextExt.fromHtml(number);
    }

    public final String getPayCode() {
        return payCode;
    }

    public final String getPayName() {
        return payName;
    }

    public final String getPayTime() {
        return payTime;
    }

    public final List<PaymentType> getPaymentList() {
        return paymentList;
    }

    public final Spanned payment() {
        // A null payName becomes an empty string so the placeholder gets blank text instead of the
        // word "null" that formatting a null produces; payTime, receiveTime and orderTime guard
        // their fields the same way.
        String payment = App.getInstance().getString(R.string.format_payment, payName == null ? "" : payName);
        return ContextExt.fromHtml(payment);
    }

    /**
     * Shares its name with the payTime field, while getPayTime returns the raw string; on the next
     * line this.payTime picks the field over the local variable of the same name.
     */
    public final Spanned payTime() {
        String payTime = App.getInstance().getString(R.string.format_payment_time, this.payTime == null ? "" : this.payTime);
        return ContextExt.fromHtml(payTime);
    }

    /**
     * Uses confirmReceiptTime, the time receipt was confirmed, under the format_receipt_time
     * resource.
     */
    public final Spanned receiveTime() {
        String receiveTime = App.getInstance().getString(R.string.format_receipt_time, confirmReceiptTime == null ? "" : confirmReceiptTime);
        return ContextExt.fromHtml(receiveTime);
    }

    public final List<Product> getProducts() {
        return products;
    }

    public final String getShippingTextInfo() {
        return shippingTextInfo;
    }

    public final int getStatus() {
        return status;
    }

    public final String getStatusName() {
        return statusName;
    }

    /**
     * Uses createdAt as the order time under the format_order_time resource.
     */
    public final Spanned orderTime() {
        String orderTime = App.getInstance().getString(R.string.format_order_time, createdAt == null ? "" : createdAt);
        return ContextExt.fromHtml(orderTime);
    }

    /**
     * Setters store values as given with no null or format check, so passing null here replaces
     * the empty-string default and reaches the getters unchanged.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setConfirmReceiptTime(String confirmReceiptTime) {
        this.confirmReceiptTime = confirmReceiptTime;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setExpire(Long expire) {
        this.expire = expire;
    }

    public final void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public final void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public final void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public final void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMobile(Long mobile) {
        this.mobile = mobile;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public final void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public final void setPayAmountText(String payAmountText) {
        this.payAmountText = payAmountText;
    }

    public final void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public final void setPayName(String payName) {
        this.payName = payName;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final void setPaymentList(List<PaymentType> paymentList) {
        this.paymentList = paymentList;
    }

    public final void setProducts(List<Product> products) {
        this.products = products;
    }

    public final void setShippingTextInfo(String shippingTextInfo) {
        this.shippingTextInfo = shippingTextInfo;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStatusName(String statusName) {
        this.statusName = statusName;
    }

}
