/*
 * Reuses ShowLandingFragment for the imitate flow: its view model is the activity-scoped
 * ImitateViewModel that ImitateFragment fills, and its starting position comes from the navigation
 * argument.
 */
package com.brivavo.boarstar.activity.pun

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.landing.ImitateLandingArgs

class ImitateLandingFragment : ShowLandingFragment() {
    val navArgs by navArgs<ImitateLandingArgs>()
    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(requireActivity())[ImitateViewModel::class.java]

    /**
     * This is the index that ImitateFragment.onShowLikeClick put under "position".
     */
    override val initialPosition: Int
        get() = navArgs.position
}
