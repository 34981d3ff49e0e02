/*
 * Preview item whose path is its nullable uri, which is null by default.
 */
package com.brivavo.buyinhand.data

import android.net.Uri

data class CutImage(var uri: Uri? = null) : Preview {
    override fun path(): Uri? = uri

}
