/*
 * Response carrying only the collected Int, which has no default value.
 */
package com.brivavo.buyinhand.data

data class CollectionResponse(val collected: Int)
