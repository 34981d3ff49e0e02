/*
 * Holds one user address parsed by Gson; string fields start as "" and numeric fields at 0, so
 * missing JSON keys leave non-null defaults. It takes part in list diffing through DiffItem, where
 * item identity depends on both id and the innately flag.
 */
package com.brivavo.buyinhand.data.user.address;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.activity.adapter.DiffItem;

public final class Address implements DiffItem {

    private long id;

    private String name = "";

    private String mobile = "";

    @SerializedName(value = "province_id")
    private String provinceId = "";

    @SerializedName(value = "city_id")
    private String cityId = "";

    @SerializedName(value = "town_id")
    private String townId = "";

    /**
     * The JSON keys address, default and full_address fill landing, innately and exactLanding;
     * Address$$Parcelable reads and writes these fields by their Java names, so renaming one means
     * changing those strings too.
     */
    @SerializedName(value = "address")
    private String landing = "";

    @SerializedName(value = "default")
    private int innately;

    @SerializedName(value = "full_address")
    private String exactLanding = "";

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getProvinceId() {
        return this.provinceId;
    }

    public final void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public final String getCityId() {
        return this.cityId;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final String getTownId() {
        return this.townId;
    }

    public final void setTownId(String townId) {
        this.townId = townId;
    }

    public final String getLanding() {
        return this.landing;
    }

    public final void setLanding(String landing) {
        this.landing = landing;
    }

    public final int getInnately() {
        return this.innately;
    }

    public final void setInnately(int innately) {
        this.innately = innately;
    }

    public final String getExactLanding() {
        return this.exactLanding;
    }

    public final void setExactLanding(String exactLanding) {
        this.exactLanding = exactLanding;
    }

    @Override
    public boolean areContentsTheSame(DiffItem diffItem) {
        return DiffItem.DiffItemDefaults.areContentsTheSame(this, diffItem);
    }

    @Override
    public boolean areItemsTheSame(DiffItem diffItem) {
        // Two addresses count as the same item only when id and innately both match; for example
        // id 7 with innately 0 and id 7 with innately 1 are treated as different items, not as one
        // changed item.
        return (diffItem instanceof Address) && this.id == ((Address) diffItem).id && this.innately == ((Address) diffItem).innately;
    }
}
