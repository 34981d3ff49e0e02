/*
 * Friend list view model that adds nothing to FriendViewModel.
 */
package app.collecting

import com.brivavo.boarstar.activity.user.FriendViewModel

class FriendListViewModel2 : FriendViewModel()
