package com.brivavo.buyinhand.data.user.order;

import b.b.c.a.c_2;

/**
 * goodsId defaults to 1, not 0, so an unset id cannot be told apart from a real id of 1.
 */
public final class Product {
    @c_2(value = "goods_id")
    private long goodsId = 1;
    @c_2(value = "goods_name")
    private String goodsName = "";
    @c_2(value = "goods_image")
    private String goodsImage = "";
    @c_2(value = "product_name")
    private String productName = "";
    /**
     * Defaults to 0 when unset.
     */
    @c_2(value = "product_number")
    private int productNumber;
    /**
     * The price is kept as text, so no arithmetic is done on it here.
     */
    @c_2(value = "product_price")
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
