/*
 * Reuses the show landing screen for a collecting list. It takes its view model from the activity
 * scope, so fragments of the same activity share the loaded items, and it starts at the position
 * passed in the navigation arguments.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.collecting.ShowCollectingLandingFragmentArgs
import com.brivavo.boarstar.activity.pun.ShowLandingFragment
import com.brivavo.boarstar.activity.pun.ShowLandingViewModel
import com.brivavo.boarstar.data.Show

class ShowCollectingLandingFragment : ShowLandingFragment() {
    private val args by navArgs<ShowCollectingLandingFragmentArgs>()

    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(requireActivity())[CollectingShowViewModel::class.java]

    override val initialPosition: Int
        get() {
        return args.position
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the comment flag is set, the comment sheet opens for the item at the start
        // position, which is cast to Show.
        if (args.comment) {
            showCommentSheet(viewModel.items[initialPosition] as Show)
        }
    }
}
