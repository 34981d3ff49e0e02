package home

import com.brivavo.boarstar.data.Pun

/**
 * Callbacks for each pun action; implementers must handle all five.
 */
interface PunListener {

    fun onPunOpened(pun: Pun)

    fun onPunFavored(pun: Pun)

    fun onPunShared(pun: Pun)

    fun onPunCommented(pun: Pun)

    fun onPunDeleted(pun: Pun)
}
