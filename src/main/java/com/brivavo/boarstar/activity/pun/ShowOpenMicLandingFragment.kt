/*
 * Open-mic landing page that reads the same activity-scoped ShowOpenMicLandingViewModel as its
 * host activity and starts at the position from its navigation arguments.
 */
package com.brivavo.boarstar.activity.pun

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.landing.ShowOpenMicLandingFragmentArgs

class ShowOpenMicLandingFragment : ShowLandingFragment() {

    private val args: ShowOpenMicLandingFragmentArgs by navArgs()

    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(requireActivity()).get(ShowOpenMicLandingViewModel::class.java)

    override val initialPosition: Int
        get() = args.position
}
