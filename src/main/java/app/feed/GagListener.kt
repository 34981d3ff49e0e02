/*
 * Callback interface with one method that receives a Gag.
 */
package app.feed

import com.brivavo.boarstar.data.Gag

interface GagListener {
    fun onGag(gag: Gag)
}
