/*
 * Pairs a Long id with an Int collected value, both required constructor parameters.
 */
package com.brivavo.buyinhand.data

data class Like(val id: Long, val collected: Int)
