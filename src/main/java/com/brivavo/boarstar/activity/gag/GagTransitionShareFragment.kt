/*
 * Shares a gag passed as a navigation argument at the end of the transition flow. A back press and
 * prepareShare both start HomeActivity and finish the hosting activity, so leaving this screen
 * goes home rather than back to the previous step.
 */
package com.brivavo.boarstar.activity.gag

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.brivavo.boarstar.activity.home.HomeActivity
import feature.GagTransitionShareArgs

class GagTransitionShareFragment : GagCommonShareFragment() {
    private val args by navArgs<GagTransitionShareArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gag = args.gag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().onBackPressedDispatcher
            .addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    HomeActivity.start(requireContext())
                    requireActivity().finish()
                }
            })
    }

    override fun prepareShare() {
        HomeActivity.start(requireContext())
        requireActivity().finish()
    }
}
