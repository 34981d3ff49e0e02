/*
 * Gson fills list from the JSON key "rule_list"; list stays null when that key is absent.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TipoffResponse {

    @SerializedName("rule_list")
    private List<Tipoff> list;


    public final List<Tipoff> getList() {
        return list;
    }

    public final void setList(List<Tipoff> list) {
        this.list = list;
    }
}
