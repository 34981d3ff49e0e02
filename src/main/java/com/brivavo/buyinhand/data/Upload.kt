/*
 * Pairs a path with a url, and either one may be null.
 */
package com.brivavo.buyinhand.data

data class Upload(val path: String?, val url: String?)
