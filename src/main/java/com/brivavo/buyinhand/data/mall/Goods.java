/*
 * Holds one mall item as decoded from JSON by Gson, with SerializedName mapping snake_case keys
 * such as original_price and in_sale onto the Java fields. Goods$$Parcelable reads and writes the
 * same fields by name. The class takes part in list diffing through DiffItem, where identity is
 * the numeric id alone. Goods can nest: products holds further Goods, and services holds Guarantee
 * entries.
 */
package com.brivavo.buyinhand.data.mall;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.activity.adapter.DiffItem;
import com.brivavo.buyinhand.data.RemoteImage;

import java.util.List;

public final class Goods implements DiffItem {
    private final String brief;

    private List<RemoteImage> images;

    private List<RemoteImage> details;

    private final String price;

    /**
     * Filled from the JSON key original_price and exposed as getConstPrice.
     */
    @SerializedName("original_price")
    private final String constPrice;

    @SerializedName("image_url")
    private final String imageUrl;

    private final String name;

    @SerializedName("image_total")
    private final String imageTotal;

    private long id;

    private int collected;

    @SerializedName("collected_time")
    private long collectedTime;

    /**
     * Filled from the JSON key in_sale and stored as an int, not a boolean.
     */
    @SerializedName("in_sale")
    private int onSale;

    private int quantity;

    private List<Guarantee> services;

    /**
     * Child items of the same type, which Goods$$Parcelable writes and reads recursively.
     */
    private List<Goods> products;

    public final String getBrief() {
        return brief;
    }

    public final List<RemoteImage> getImages() {
        return images;
    }

    public final List<RemoteImage> getDetails() {
        return details;
    }

    public final String getPrice() {
        return price;
    }

    public final String getConstPrice() {
        return constPrice;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getImageTotal() {
        return imageTotal;
    }

    public final long getId() {
        return id;
    }

    public final int getCollected() {
        return collected;
    }

    public final long getCollectedTime() {
        return collectedTime;
    }

    public final int getOnSale() {
        return onSale;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final List<Guarantee> getServices() {
        return services;
    }

    public final List<Goods> getProducts() {
        return products;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setCollectedTime(long collectedTime) {
        this.collectedTime = collectedTime;
    }

    public final void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The text fields start as empty strings, so a Goods built with no data, or one whose JSON
     * lacks those keys, returns "" rather than null from its getters.
     */
    public Goods() {
        this.brief = "";
        this.price = "";
        this.constPrice = "";
        this.imageUrl = "";
        this.name = "";
        this.imageTotal = "";
    }

    /**
     * Identity rests on id alone: two Goods with id 42 but different names count as the same item,
     * and a DiffItem that is not a Goods never matches.
     */
    @Override
    public boolean areItemsTheSame(DiffItem other) {
        return other instanceof Goods && id == ((Goods) other).id;
    }

    @Override
    public boolean areContentsTheSame(DiffItem other) {
        return DiffItem.DiffItemDefaults.areContentsTheSame(this, other);
    }

    /**
     * One entry of a Goods services list, holding only its text, which defaults to "".
     */
    public static final class Guarantee {
        private String text = "";

        public final String getText() {
            return text;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public Guarantee() {
        }
    }

}
