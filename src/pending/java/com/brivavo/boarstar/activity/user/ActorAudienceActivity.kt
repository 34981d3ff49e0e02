package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brivavo.boarstar.R
import ui.AudienceStoryFragment
import ui.BaseTabActivity
import ui.ImagePosterFragment
import ui.TabClickListener
import app.util.AppUtils

open class ActorAudienceActivity: BaseTabActivity() {

    private var userId = 0L

    lateinit var viewModel: UserAudienceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that createFragments, which copies userId into each
        // fragment's arguments, already has it if the base class builds the tabs during its own
        // setup. A missing extra gives 0.
        userId = intent.extras?.getLong("BS_EXTRA_1", 0L) ?: 0L
        super.onCreate(savedInstanceState)
        viewModel = UserAudienceViewModel(userId).also {
            it.lifecycleOwner = lifecycleOwner
        }
        binding.viewModel = viewModel
        binding.btnCalendar.run {
            visibility = View.VISIBLE
            setOnClickListener(TabClickListener(this@ActorAudienceActivity, 0))
        }
        binding.constraintFollow.visibility = View.VISIBLE
        viewModel.load()
    }

    /**
     * Each tab gets its own Bundle under the same key the activity read, so all three tabs load
     * the same user.
     */
    override fun createFragments(): List<Fragment> = listOf(
        AudienceStoryFragment().apply { arguments = Bundle().apply { putLong("BS_EXTRA_1", userId) } },
        ImagePosterFragment().apply { arguments = Bundle().apply { putLong("BS_EXTRA_1", userId) } },
        ActorAudienceResumeFragment().apply { arguments = Bundle().apply { putLong("BS_EXTRA_1", userId) } }
    )

    override fun onBlockChanged(id: Long, block: Int) {
        // -1 marks a blocked user
        if (block != -1) {
            viewModel.startRequest()
            AppUtils.showToast(this, R.string.confirm_block)
            // Both branches write userData.followed and followState together, so the bound view
            // and the cached user never disagree.
            viewModel.userData.get()?.followed = -1
            viewModel.followState.set(-1)
        } else {
            viewModel.stopRequest()
            AppUtils.showToast(this, R.string.cancel_unblock)
            viewModel.userData.get()?.followed = 0
            viewModel.followState.set(0)
        }
    }

    override fun getTabTitles(): List<Int> = listOf(R.string.story, R.string.poster, R.string.it_bio)

    override fun initView() {
        // Tab indices: bottomBar and btnFifth share index 1.
        val clickListener = TabClickListener(this, 1)
        binding.bottomBar.setOnClickListener(clickListener)
        binding.btnFifth.setOnClickListener(clickListener)
        binding.btnFourth.setOnClickListener(TabClickListener(this, 2))
        binding.iconThird.setOnClickListener(TabClickListener(this, 3))
    }
}
