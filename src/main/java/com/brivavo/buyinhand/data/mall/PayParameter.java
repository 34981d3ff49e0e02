/*
 * Describes one payment method and the data needed to pay with it. code, name and icon identify
 * the method, while weChatPay carries a nested WeChatPay object and alipay a single string. The
 * String fields default to "", so unset values read as empty, while weChatPay has no default and
 * stays null until it is set.
 */
package com.brivavo.buyinhand.data.mall;

import com.google.gson.annotations.SerializedName;

public final class PayParameter {
    private String code = "";
    private String name = "";
    private String icon = "";

    /**
     * Filled from the JSON key wechat_pay.
     */
    @SerializedName("wechat_pay")
    private WeChatPay weChatPay;

    private String alipay = "";

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final String getIcon() {
        return icon;
    }

    public final WeChatPay getWeChatPay() {
        return weChatPay;
    }

    public final String getAlipay() {
        return alipay;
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

    public final void setWeChatPay(WeChatPay weChatPay) {
        this.weChatPay = weChatPay;
    }

    public final void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}
