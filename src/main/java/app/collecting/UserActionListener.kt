/*
 * Callbacks a user row invokes to follow or unfollow its user.
 */
package app.collecting

import com.brivavo.boarstar.data.User

interface UserActionListener {
    fun onFollow(user: User)
    fun onUnfollow(user: User)
}
