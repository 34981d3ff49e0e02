/*
 * Holds a required token string and a mutable userId that defaults to 0.
 */
package com.brivavo.buyinhand.data

data class LoginResponse(
    val token: String,
    var userId: Long = 0
)
