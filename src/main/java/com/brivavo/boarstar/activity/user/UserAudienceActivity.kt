/*
 * Shows another user's profile. It reads the user id from the launching intent, builds a view
 * model for it, puts that user's publish list into the container and loads the profile. Block
 * choices from a dialog update the follow state, where -1 means blocked and 0 means not followed.
 */
package com.brivavo.boarstar.activity.user

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.collecting.UserAudienceClickListener
import app.collecting.ProfileNavigator
import app.collecting.PublishAudienceFragment
import app.util.AppUtils
import com.brivavo.boarstar.R

class UserAudienceActivity: ProfileNavigator() {

    var userId = 0L
    lateinit var viewModel: UserAudienceViewModel

    override fun initViews() {
        super.initViews()
        // One listener with index 0 serves both the second button and the card view, while indexes
        // 1 and 2 go to the other controls.
        val onClickListener = UserAudienceClickListener(this, 0)
        binding.btnSecond.setOnClickListener(onClickListener)
        binding.cardView.setOnClickListener(onClickListener)

        binding.btnThird.setOnClickListener(UserAudienceClickListener(this, 1))
        binding.textFourth.setOnClickListener(UserAudienceClickListener(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent?.extras?.getLong("BS_EXTRA_1")?:0L
        // A missing or zero id closes the screen before any view model or fragment is set up, so
        // the lateinit viewModel is never assigned on that path.
        if (userId == 0L){
            finish()
            return
        }
        binding.viewModel = UserAudienceViewModel(userId).also {
            it.lifecycleOwner = lifecycleOwner()
            viewModel = it
        }
        binding.radioGroup.visibility = View.GONE
        binding.container.visibility = View.VISIBLE

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, PublishAudienceFragment().apply {
                arguments = Bundle().apply {
                    putLong("BS_EXTRA_1", userId)
                }
            })
        }.commit()
        // Loading starts after the fragment transaction is queued, and its result later fills user
        // and followCount.
        viewModel.loadProfile()
    }

    override fun onBlockChanged(id: Long, which: Int) {
        // The positive button unblocks; any other button blocks.
        if (which == DialogInterface.BUTTON_POSITIVE){
            viewModel.unblock()
            AppUtils.showToast(this, R.string.cancel_unblock)
            viewModel.user.get()?.followed = 0
            viewModel.followCount.set(0)
        }else {
            // -1 marks the user as blocked
            viewModel.block()
            AppUtils.showToast(this, R.string.confirm_block)
            viewModel.user.get()?.followed = -1
            viewModel.followCount.set(-1)
        }
    }
}
