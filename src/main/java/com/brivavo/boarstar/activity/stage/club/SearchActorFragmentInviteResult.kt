package com.brivavo.boarstar.activity.stage.club

import android.view.View
import app.databinding.UserCardBinding
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.User

class SearchActorFragmentInviteResult(
    private val user: User,
    private val binding: UserCardBinding
) : (Empty) -> Unit {
    override fun invoke(result: Empty) {
        // Mark the actor as invited and swap the invite button for the invited label
        user.joinState = 2
        binding.actionLayout.visibility = View.GONE
        binding.followButton.visibility = View.VISIBLE
    }
}
