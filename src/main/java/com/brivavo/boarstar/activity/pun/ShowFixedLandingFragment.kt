/*
 * Landing page for a fixed set of shows: it reads the activity-scoped EmptyShowLandingViewModel,
 * starts at the position from its navigation arguments, and turns off both refresh and load-more.
 * When the launching intent carries a positive show id, that show is fetched through
 * ServiceHubRepository; if the fetch completes with no show, the deleted-show view is made
 * visible. A comment sheet opens on start when the arguments ask for one.
 */
package com.brivavo.boarstar.activity.pun

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.landing.EmptyShowLandingViewModel
import app.landing.ShowFixedLandingFragmentArgs
import rx.CallbackMaybeObserver

class ShowFixedLandingFragment : ShowLandingFragment() {

    val args: ShowFixedLandingFragmentArgs by navArgs()

    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(requireActivity())
            .get(EmptyShowLandingViewModel::class.java)

    override val initialPosition: Int
        get() = args.position

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With both gestures off, the list changes only through the view model or the one show
        // fetched by id below.
        binding.refreshLayout.run {
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
        // A show id passed in through the launching intent is loaded on its own.
        (activity?.intent?.getLongExtra("BS_EXTRA_3", 0L) ?: 0L)
            .takeIf { it > 0 }
            ?.let {
            val repository = ServiceHubRepository.getInstance()
            repository.showLanding(distribute, it) {
                CallbackMaybeObserver<Show>().apply {
                    // Appends the fetched show, then loads the follow state for the show's user by
                    // user id.
                    setSuccessCallback { show ->
                        viewModel.items.add(show)
                        fetchFollowState(show.user!!.id)
                    }
                    setCompleteCallback {
                        binding.root.findViewById<View>(R.id.deleted_show)?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Opens comments only when position points at an existing item; with 5 items, positions 0
        // to 4 open.
        if (args.comment && viewModel.items.size > args.position) {
            val show = viewModel.items[args.position]
            showCommentSheet(show)
        }
    }
}
