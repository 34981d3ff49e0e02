/*
 * Gson target for a response whose address_list array becomes the list of Address objects; list
 * stays null when that key is absent.
 */
package com.brivavo.buyinhand.data.user.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AddressListResponse {

    @SerializedName(value = "address_list")
    private List<Address> list;

    public final List<Address> getList() {
        return this.list;
    }

    public final void setList(List<Address> list) {
        this.list = list;
    }
}
