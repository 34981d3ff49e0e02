/*
 * Holds one mutable Int, liked, which defaults to 0 and can change later.
 */
package com.brivavo.buyinhand.data

data class LikeResponse(
    var liked: Int = 0
)
