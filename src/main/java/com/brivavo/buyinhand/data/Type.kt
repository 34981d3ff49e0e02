/*
 * Defaults on both fields give the no-arg constructor that `Type$$Parcelable`.read calls.
 */
package com.brivavo.buyinhand.data

data class Type(val id: Long = 0, val name: String = "")
