/*
 * Shows the logged-in user's profile as a list of label-and-value rows built from one user
 * request.
 */
package com.brivavo.buyinhand.activity.user

import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.HomeActivity
import com.brivavo.buyinhand.activity.TabListFragment
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.User
import com.brivavo.buyinhand.data.UserResponse
import com.brivavo.buyinhand.f.d.ServiceRegistry

/** The center tab: the logged-in user's profile and counts; a tap opens the drawer's menu. */
class UserFragment : TabListFragment<Pair<String, String>, UserResponse>() {

    override fun source() = ServiceRegistry.getInstance().create(ApiService::class.java).user()

    /**
     * A reply without a user gives no rows. Otherwise there are five rows in fixed order: the name
     * with the introduction, then fans, follows, note count and address, each labelled from a
     * string resource.
     */
    override fun rows(data: UserResponse): List<Pair<String, String>> {
        val user: User = data.user ?: return emptyList()
        return listOf(
            user.name to user.introduce,
            getString(R.string.buy_user_fans) to user.fans(),
            getString(R.string.buy_user_follows) to user.follow(),
            getString(R.string.buy_user_notes) to user.noteTotal.toString(),
            getString(R.string.buy_user_address) to user.address()
        )
    }

    override fun title(item: Pair<String, String>): CharSequence = item.first

    override fun subtitle(item: Pair<String, String>): CharSequence = item.second

    /**
     * Every row acts the same way: inside HomeActivity a tap opens the drawer, and in any other
     * host the tap is ignored.
     */
    override fun onItemClick(item: Pair<String, String>) {
        (activity as? HomeActivity)?.openDrawer()
    }
}
