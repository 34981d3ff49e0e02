/*
 * Holds a single user, which is null when none is given.
 */
package com.brivavo.buyinhand.data

data class UserResponse(val user: User? = null)
