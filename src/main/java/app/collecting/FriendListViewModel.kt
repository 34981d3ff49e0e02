package app.collecting

import com.brivavo.boarstar.activity.user.FriendViewModel

/**
 * Fans user list.
 *
 * @see FriendListFragment.viewModel
 */
class FriendListViewModel : FriendViewModel()
