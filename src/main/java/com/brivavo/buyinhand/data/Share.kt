/*
 * Immutable share content of title, description, image and url, each defaulting to empty.
 */
package com.brivavo.buyinhand.data

data class Share(
        val title: String = "",
        val description: String = "",
        val image: String = "",
        val url: String = ""
)
