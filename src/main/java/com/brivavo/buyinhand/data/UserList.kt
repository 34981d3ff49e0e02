/*
 * Users are read from the JSON key users or user_list, and stay null when absent.
 */
package com.brivavo.buyinhand.data

import com.google.gson.annotations.SerializedName

data class UserList(@SerializedName(value = "users", alternate = ["user_list"]) val users: List<User>? = null) : ListField()
