/*
 * Success callback that ignores its Empty result and navigates from the default screen to
 * boarding, passing the performance id under the key performanceId.
 */
package com.brivavo.boarstar.activity.stage.actor

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty

class BoardingNavigationObserver(
    private val id: Long,
    private val fragment: CommonLandingFragment
) : (Empty) -> Unit {

    override fun invoke(empty: Empty) = fragment.findNavController().navigate(
        R.id.default_to_boarding, bundleOf("performanceId" to id)
    )
}
