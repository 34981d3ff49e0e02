/*
 * Routes to a destination as soon as it is attached, based on its navigation arguments. A
 * performanceId of 0 opens the stage list. A positive id opens a landing page with that id, and
 * type 2 selects the open-mic landing. Negative ids navigate nowhere.
 */
package com.brivavo.boarstar.activity.stage.club

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.click.BaseFragment
import app.club.ClubBridgeFragmentArgs
import com.brivavo.boarstar.R

class ClubBridgeFragment : BaseFragment() {

    private val navArgs by navArgs<ClubBridgeFragmentArgs>()

    fun getArgs(): ClubBridgeFragmentArgs = navArgs

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (getArgs().performanceId == 0L) {
            NavHostFragment.findNavController(this)
                .navigate(R.id.bridge_to_stages, null)
        } else if (getArgs().performanceId > 0L) {
            // Both landing routes receive this same bundle.
            val bundle = bundleOf("performanceId" to getArgs().performanceId)
            if (getArgs().type == 2) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.bridge_to_open_mic_landing, bundle)
            } else {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.bridge_to_landing, bundle)
            }
        }
    }
}
