/*
 * Gson fills user and the "user_list" object; userList has no setter, so only Gson assigns it.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

public final class UserListResponse {

    private User user;

    @SerializedName("user_list")
    private UserList userList;

    public final User getUser() {
        return user;
    }

    public final UserList getUserList() {
        return userList;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
