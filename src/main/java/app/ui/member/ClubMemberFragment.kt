package app.ui.member

import com.brivavo.boarstar.activity.home.club.ClubViewModel
import com.brivavo.boarstar.activity.home.club.MemberFragment

class ClubMemberFragment:MemberFragment()
{
    /**
     * Each call returns a new ClubViewModel instance, never a shared one.
     */
    override fun createViewModel(): UserListBase =ClubViewModel()


}
