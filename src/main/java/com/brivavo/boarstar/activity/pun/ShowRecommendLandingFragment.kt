/*
 * Recommended-shows page that reads the activity-scoped ShowRecommendLandingViewModel and starts
 * at the position from its navigation arguments.
 */
package com.brivavo.boarstar.activity.pun

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.landing.ShowRecommendLandingArgs

class ShowRecommendLandingFragment : ShowLandingFragment() {

    private val args: ShowRecommendLandingArgs by navArgs()

    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(requireActivity()).get(ShowRecommendLandingViewModel::class.java)

    override val initialPosition: Int
        get() = args.position
}
