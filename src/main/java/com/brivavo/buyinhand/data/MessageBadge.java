/*
 * Badge state from JSON: has_new_fans and has_new_notice fill two integer flags, each readable and
 * settable on its own.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

public final class MessageBadge {
    @SerializedName("has_new_fans")
    private int badgeFans;
    @SerializedName("has_new_notice")
    private int badgeNotice;

    public final int getBadgeFans() {
        return this.badgeFans;
    }

    public final int getBadgeNotice() {
        return this.badgeNotice;
    }

    public final void setBadgeFans(int badgeFans) {
        this.badgeFans = badgeFans;
    }

    public final void setBadgeNotice(int badgeNotice) {
        this.badgeNotice = badgeNotice;
    }
}
