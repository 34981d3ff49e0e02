/*
 * Holds a platform's numeric id and name, both defaulting to empty values.
 */
package com.brivavo.buyinhand.data

data class Platform(val id: Long = 0, val name: String = "")
