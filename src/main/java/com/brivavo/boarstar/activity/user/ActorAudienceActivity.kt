package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brivavo.boarstar.R
import app.collecting.BaseActorActivity
import app.collecting.PosterListFragment
import app.collecting.PublishAudienceFragment
import ui.ActorAudienceClickListener
import app.util.AppUtils

open class ActorAudienceActivity: BaseActorActivity() {

    var userId = 0L

    /**
     * The performance the calendar offers to invite this actor to; 0 (none) unless a subclass
     * sets it.
     */
    var invitePerformanceId = 0L

    lateinit var viewModel: UserAudienceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that fragments, which copies userId into each
        // fragment's arguments, already has it if the base class builds the tabs during its own
        // setup. A missing extra gives 0.
        userId = intent.extras?.getLong("BS_EXTRA_1", 0L) ?: 0L
        super.onCreate(savedInstanceState)
        viewModel = UserAudienceViewModel(userId).also {
            it.lifecycleOwner = lifecycleOwner()
        }
        binding.setViewModel(viewModel)
        binding.btnFirst.run {
            visibility = View.VISIBLE
            setOnClickListener(ActorAudienceClickListener(this@ActorAudienceActivity, ActorAudienceClickListener.ACTION_CALENDAR))
        }
        binding.topContainer.visibility = View.VISIBLE
        viewModel.loadProfile()
    }

    /**
     * Each tab gets its own Bundle under the same key the activity read, so all three tabs load
     * the same user.
     */
    override val fragments: List<Fragment> get() = listOf(
        PublishAudienceFragment().apply { arguments = Bundle().apply { putLong("BS_EXTRA_1", userId) } },
        PosterListFragment().apply { arguments = Bundle().apply { putLong("BS_EXTRA_1", this@ActorAudienceActivity.userId) } },
        ActorAudienceResumeFragment().apply { arguments = Bundle().apply { putLong("BS_EXTRA_1", userId) } }
    )

    override fun onBlockChanged(id: Long, block: Int) {
        // -1 marks a blocked user
        if (block != -1) {
            viewModel.block()
            AppUtils.showToast(this, R.string.confirm_block)
            // Both branches write user.followed and followCount together, so the bound view
            // and the cached user never disagree.
            viewModel.user.get()?.followed = -1
            viewModel.followCount.set(-1)
        } else {
            viewModel.unblock()
            AppUtils.showToast(this, R.string.cancel_unblock)
            viewModel.user.get()?.followed = 0
            viewModel.followCount.set(0)
        }
    }

    override val tabTitles: List<Int> get() = listOf(R.string.story, R.string.poster, R.string.it_bio)

    override fun setupExtra() {
        // bottomBar and btnFifth share one listener, and both follow.
        val clickListener = ActorAudienceClickListener(this, ActorAudienceClickListener.ACTION_FOLLOW)
        binding.bottomBar.setOnClickListener(clickListener)
        binding.btnFifth.setOnClickListener(clickListener)
        binding.btnFourth.setOnClickListener(ActorAudienceClickListener(this, ActorAudienceClickListener.ACTION_UNBLOCK))
        binding.iconThird.setOnClickListener(ActorAudienceClickListener(this, 3))
    }
}
