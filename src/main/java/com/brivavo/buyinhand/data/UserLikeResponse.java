/*
 * Gson reads a "collect_list" object into Inner, which holds a list of Promotion items and a
 * "has_next" integer. Callers reach both through getCollectList().
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserLikeResponse {
   @SerializedName("collect_list")
    private UserLikeResponse.Inner collectList;

    public final UserLikeResponse.Inner getCollectList() {
        return collectList;
    }

    public final void setCollectList(UserLikeResponse.Inner collectList) {
        this.collectList = collectList;
    }

    /**
     * Inner has no setters, so Gson writes its fields directly; discounts stays null and hasNext 0
     * if the keys are missing.
     */
    public final class Inner {

        private List<Promotion> discounts;
        @SerializedName("has_next")
        private int hasNext;


        public final List<Promotion> getDiscounts() {
            return discounts;
        }
        public final int getHasNext() {
            return hasNext;
        }



    }

}
