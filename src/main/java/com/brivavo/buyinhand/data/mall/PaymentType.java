/*
 * Describes a payment method by code, name and icon, each defaulting to "" rather than null.
 * PaymentType$$Parcelable reaches these private fields by name to move them through a Parcel.
 */
package com.brivavo.buyinhand.data.mall;

public final class PaymentType {
    private String code = "";
    private String name = "";
    private String icon = "";

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }
}
