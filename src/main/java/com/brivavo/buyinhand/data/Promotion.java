/*
 * Holds one promotion record that Gson parses from JSON, with @SerializedName mapping snake_case
 * keys such as refuse_reason onto the fields. Promotion$$Parcelable carries it between components
 * by reading and writing the private fields by name. Strings start as empty strings, published and
 * status start at 1, and the lists and user start null, so values missing from the JSON keep these
 * defaults. DiffItem support matches promotions by id for list updates, and a few helpers turn
 * stored codes and lists into display values.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.activity.adapter.DiffItem;
import com.brivavo.buyinhand.data.promotion.Image;

import java.util.List;

public class Promotion implements DiffItem {
    @SerializedName("refuse_reason")
    private String reason = "";
    @SerializedName("original_price")
    private String originalPrice = "";
    @SerializedName("click_total")
    private int clickTotal;
    private String link = "";
    private String description = "";
    private String title = "";
    private String platform = "";
    private List<Image> pictures;
    private int valid;
    @SerializedName("coupon_amount")
    private String couponAmount = "";
    @SerializedName("has_coupon")
    private int hasCoupon;
    private String price = "";
    @SerializedName("status_name")
    private String statusName = "";
    @SerializedName("collects_total")
    private int collectsTotal;
    private long id;
    private String tag = "";
    private List<Type> categories;
    @SerializedName("sku_id")
    private long skuId;
    private String image = "";
    @SerializedName("collect_time")
    private long collectTime;
    /**
     * The JSON key picked_time fills clickTime. There is no setter, so it is set only by Gson or
     * the parcel reader.
     */
    @SerializedName("picked_time")
    private long clickTime;
    /**
     * published and status default to 1 rather than 0, so an object built without those keys
     * starts with 1 in both.
     */
    private int published = 1;
    @SerializedName("pictures_total")
    private int pictureTotal;
    /**
     * hadLike comes from the collected key, and isLike treats only the value 1 as liked.
     */
    @SerializedName("collected")
    private int hadLike;
    @SerializedName("item_id")
    private long itemId;
    @SerializedName("platform_key")
    private String platformKey = "";
    @SerializedName("end_time")
    private long endTime;
    private User user;
    private int status = 1;

    @Override
    public boolean areItemsTheSame(DiffItem other) {
        // Identity is the id alone, and only for objects whose runtime class is exactly Promotion;
        // a subclass instance with the same id counts as a different item. other must not be null,
        // because getClass is called on it.
        return other.getClass().equals(Promotion.class) && id == ((Promotion) other).id;
    }

    @Override
    public boolean areContentsTheSame(DiffItem other) {
        // Content equality is left to the shared DiffItemDefaults rule rather than a
        // field-by-field check here.
        return DiffItem.DiffItemDefaults.areContentsTheSame(this, other);
    }

    public final boolean getHadRead() {
        return hadRead;
    }

    public final void setHadRead(boolean hadRead) {
        this.hadRead = hadRead;
    }

    /**
     * transient keeps this flag out of Gson serialization. Promotion$$Parcelable does not carry it
     * either, so it is false again after JSON parsing or a parcel round trip.
     */
    transient private boolean hadRead;

    public final String getReason() {
        return reason;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final String getOriginalPrice() {
        return originalPrice;
    }

    public final void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final int getClickTotal() {
        return clickTotal;
    }

    public final void setClickTotal(int clickTotal) {
        this.clickTotal = clickTotal;
    }

    public final String getLink() {
        return link;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getPlatform() {
        return platform;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final List<Image> getPictures() {
        return pictures;
    }

    public final Type category() {
        // Returns the first category, or null when the list is null or empty, so callers must
        // handle a missing category.
        return ((categories == null) || categories.isEmpty()) ?
                null : categories.get(0);
    }

    public final int getValid() {
        return valid;
    }

    public final void setValid(int valid) {
        this.valid = valid;
    }

    public final String getCouponAmount() {
        return couponAmount;
    }

    public final void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public final int getHasCoupon() {
        return hasCoupon;
    }

    public final void setHasCoupon(int hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public final boolean showCoupon() {
        // Only exactly 1 means show; 0, 2 or any other code gives false.
        return hasCoupon == 1;
    }

    public final String getPrice() {
        return price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getStatusName() {
        return statusName;
    }

    public final void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public final int getCollectsTotal() {
        return collectsTotal;
    }

    public final void setCollectsTotal(int collectsTotal) {
        this.collectsTotal = collectsTotal;
    }

    public final String favorites() {
        // Renders the count as text; for example, 12 becomes "12".
        return String.valueOf(collectsTotal);
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String categoryName() {
        // Unlike category(), which returns null, this returns the empty string for a null or empty
        // list, so the result can be shown directly.
        if ((categories == null) || categories.isEmpty()) {
            return "";
        }
        return categories.get(0).getName();
    }

    public final List<Type> getCategories() {
        return categories;
    }

    public final void setCategories(List<Type> categories) {
        this.categories = categories;
    }

    public final long getSkuId() {
        return skuId;
    }

    public final void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public final String getImage() {
        return image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final long getCollectTime() {
        return collectTime;
    }

    public final void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public final long getClickTime() {
        return clickTime;
    }

    public final int getPublished() {
        return published;
    }

    public final void setPublished(int published) {
        this.published = published;
    }

    public final int getPictureTotal() {
        return pictureTotal;
    }

    public final void setPictureTotal(int pictureTotal) {
        this.pictureTotal = pictureTotal;
    }

    public final int getHadLike() {
        return hadLike;
    }

    public final void setHadLike(int hadLike) {
        this.hadLike = hadLike;
    }

    public final boolean isLike() {
        // Only 1 counts as liked; any other stored value reads as not liked.
        return hadLike == 1;
    }

    public final long getItemId() {
        return itemId;
    }

    public final void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public final String getPlatformKey() {
        return platformKey;
    }

    public final void setPlatformKey(String platformKey) {
        this.platformKey = platformKey;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final User getUser() {
        return user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
