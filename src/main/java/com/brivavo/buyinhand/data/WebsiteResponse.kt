/*
 * Carries one optional Website, which is null unless one is supplied.
 */
package com.brivavo.buyinhand.data

data class WebsiteResponse(var website: Website? = null)
