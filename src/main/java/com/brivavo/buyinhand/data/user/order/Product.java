/*
 * Holds one line item of an order as Gson parses it from the products array, mapping snake_case
 * keys to fields with plain getters and setters. String fields start empty, so missing keys read
 * as blank text rather than null.
 */
package com.brivavo.buyinhand.data.user.order;

import com.google.gson.annotations.SerializedName;

public final class Product {
    @SerializedName(value = "goods_id")
    private long goodsId = 1;
    @SerializedName(value = "goods_name")
    private String goodsName = "";
    @SerializedName(value = "goods_image")
    private String goodsImage = "";
    @SerializedName(value = "product_name")
    private String productName = "";
    /**
     * Quantity; an int with no initializer, so it is 0 when the key is absent.
     */
    @SerializedName(value = "product_number")
    private int productNumber;
    /**
     * Price stays the string as sent; nothing here parses it as a number.
     */
    @SerializedName(value = "product_price")
    private String productPrice = "";

    public final long getGoodsId() {
        return goodsId;
    }

    public final String getGoodsImage() {
        return goodsImage;
    }

    public final String getGoodsName() {
        return goodsName;
    }

    public final String getProductName() {
        return productName;
    }

    public final int getProductNumber() {
        return productNumber;
    }

    public final String getProductPrice() {
        return productPrice;
    }

    public final void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public final void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

}
