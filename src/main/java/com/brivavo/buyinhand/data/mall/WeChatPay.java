/*
 * Holds the values decoded from the wechat_pay object of a PayParameter. SerializedName maps
 * lowercase JSON keys such as appid and prepayid onto camel-case fields. All seven fields are
 * final and start as empty strings, so any key absent from the JSON reads back as "". Only getters
 * expose the values.
 */
package com.brivavo.buyinhand.data.mall;

import com.google.gson.annotations.SerializedName;

public final class WeChatPay {
    @SerializedName("appid")
    private final String appId;

    @SerializedName("partnerid")
    private final String partnerId;

    @SerializedName("prepayid")
    private final String prepayId;

    @SerializedName("noncestr")
    private final String nonceStr;

    /**
     * package is a Java keyword and cannot name a field, so this JSON key is mapped onto packageX.
     */
    @SerializedName("package")
    private final String packageX;

    private final String timestamp;

    private final String sign;

    public final String getAppId() {
        return appId;
    }

    public final String getPartnerId() {
        return partnerId;
    }

    public final String getPrepayId() {
        return prepayId;
    }

    public final String getNonceStr() {
        return nonceStr;
    }

    public final String getPackageX() {
        return packageX;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final String getSign() {
        return sign;
    }

    public WeChatPay() {
        this.appId = "";
        this.partnerId = "";
        this.prepayId = "";
        this.packageX = "";
        this.nonceStr = "";
        this.timestamp = "";
        this.sign = "";
    }
}
