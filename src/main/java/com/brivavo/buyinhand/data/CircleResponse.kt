/*
 * Wraps the categories list of circles, which is null when absent.
 */
package com.brivavo.buyinhand.data

data class CircleResponse(var categories: List<Circle>? = null)
