/*
 * Supplies a member list screen whose view model is an ActorViewModel.
 */
package app.ui.member

import com.brivavo.boarstar.activity.home.club.ActorViewModel
import com.brivavo.boarstar.activity.home.club.MemberFragment

class ActorMemberFragment :MemberFragment(){
    override fun createViewModel(): UserListBase =ActorViewModel()

}
