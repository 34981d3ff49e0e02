/*
 * Generic envelope pairing a token string with an optional typed payload.
 */
package com.brivavo.buyinhand.data

data class Result<T>(var token: String = "", var data: T? = null)
