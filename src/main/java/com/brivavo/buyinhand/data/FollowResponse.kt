/*
 * Wraps a single Int field named followed, which has no default value.
 */
package com.brivavo.buyinhand.data

data class FollowResponse(
    val followed: Int
)
