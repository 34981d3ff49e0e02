/*
 * Gson target for a notice response: notice_list is parsed into a NoticeList and type_list into a
 * list of Type entries. Both fields are null when their keys are absent, since neither has a
 * default.
 */
package com.brivavo.buyinhand.data.user.message;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.activity.user.message.NoticeList;

import java.util.List;

public final class MessageResponse {

    @SerializedName(value = "notice_list")
    private NoticeList message;

    @SerializedName(value = "type_list")
    private List<Type> types;

    public final NoticeList getMessage() {
        return this.message;
    }

    public final void setMessage(NoticeList message) {
        this.message = message;
    }

    public final List<Type> getTypes() {
        return this.types;
    }

    public final void setTypes(List<Type> list) {
        this.types = list;
    }
}
