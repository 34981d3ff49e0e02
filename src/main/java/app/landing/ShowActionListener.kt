package app.landing

import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.User

interface ShowActionListener {
    fun onUserClick(user: User)
    /**
     * The default does nothing, so implementers may skip show clicks.
     */
    fun onShowClick(show: Show) {
    }
    fun onShowLike(show: Show)
    fun onShowShare(show: Show)
}
