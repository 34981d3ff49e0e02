/*
 * Shares a gag received as a navigation argument. onAttach sets the inherited gag from it, and
 * prepareShare pops the back stack to return to the previous destination.
 */
package com.brivavo.boarstar.activity.gag

import android.content.Context
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import feature.GagShareArgs

class GagShareFragment : GagCommonShareFragment() {
    private val args by navArgs<GagShareArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gag = args.gag
    }

    override fun prepareShare() {
        findNavController().popBackStack()
    }
}
