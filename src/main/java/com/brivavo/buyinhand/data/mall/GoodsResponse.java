/*
 * Holds one Goods under the field goods, exposed only through a getter.
 */
package com.brivavo.buyinhand.data.mall;

public final class GoodsResponse {
    private Goods goods;

    public final Goods getGoods() {
        return goods;
    }
}
