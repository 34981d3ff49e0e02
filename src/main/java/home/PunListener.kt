/*
 * Callbacks for taps on a pun: imitate, comment, the pun itself, like, and its user.
 */
package home

import com.brivavo.boarstar.data.Pun

interface PunListener {

    fun onPunImitateClick(pun: Pun)

    fun onPunCommentClick(pun: Pun)

    fun onPunClick(pun: Pun)

    fun onPunLikeClick(pun: Pun)

    fun onPunUserClick(pun: Pun)
}
