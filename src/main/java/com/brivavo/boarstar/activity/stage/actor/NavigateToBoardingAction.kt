/*
 * Navigates from the invited landing screen to boarding, passing the performance id under the key
 * "performanceId". It runs as the accept observer's success callback and ignores the Empty value.
 */
package com.brivavo.boarstar.activity.stage.actor

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Performance

class NavigateToBoardingAction(
    private val performance: Performance,
    private val fragment: BeInvitedLandingFragment
) : (Empty) -> Unit {
    override fun invoke(empty: Empty) {
        val arguments = bundleOf("performanceId" to performance.id)
        fragment.findNavController().navigate(R.id.be_invited_to_boarding, arguments)
    }
}
