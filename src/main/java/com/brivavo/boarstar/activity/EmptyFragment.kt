/*
 * Forwards the launching intent's ShareResponse extra straight into navigation once the fragment
 * is attached, with null as the second argument.
 */
package com.brivavo.boarstar.activity

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.click.StartToShareArgs
import com.brivavo.boarstar.data.ShareResponse

class EmptyFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = requireActivity().intent.extras
        // Both assertions throw if the intent has no extras or no ShareResponse under BS_EXTRA_1.
        val shareResponse = bundle!!.getParcelable<ShareResponse>("BS_EXTRA_1")
        NavHostFragment.findNavController(this).navigate(StartToShareArgs(shareResponse!!, null))
    }
}
