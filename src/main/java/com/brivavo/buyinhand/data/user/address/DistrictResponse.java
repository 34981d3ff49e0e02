/*
 * Gson target for a response whose city_list array is parsed into District objects; the list is
 * null when that key is missing.
 */
package com.brivavo.buyinhand.data.user.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DistrictResponse {

    @SerializedName(value = "city_list")
    private List<District> districtList;

    public final List<District> getDistrictList() {
        return this.districtList;
    }

    public final void setDistrictList(List<District> list) {
        this.districtList = list;
    }
}
