/*
 * Holds a site's title, uri and url, each defaulting to empty.
 */
package com.brivavo.buyinhand.data

data class Website(var title: String = "", var uri: String = "", var url: String = "")
