/*
 * Response holding a nullable list of users; hasNext and other fields come from ListResponse.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserListResponse(var users: List<User>? = null) : ListResponse()
