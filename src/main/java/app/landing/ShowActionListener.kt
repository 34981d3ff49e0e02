package app.landing

import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.User

interface ShowActionListener {
    fun onUserClick(user: User)
    /**
     * The default does nothing, so implementers may skip likes.
     */
    fun onShowLikeClick(show: Show) {
    }
    fun onShowClick(show: Show)
    fun onShowCommentClick(show: Show)
}
