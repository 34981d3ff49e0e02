/*
 * Navigates from the gag list to the landing destination when a row's gag listener fires; one
 * instance is created for each view holder.
 */
package com.brivavo.boarstar.activity.gag

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Gag
import app.databinding.DateEntryBinding
import app.feed.GagListener
import recycler.BindingViewHolder2

class GagItemClickListener(
    private val fragment: GagListFragment,
    private val holder: BindingViewHolder2<DateEntryBinding>
) : GagListener {
    override fun onGag(gag: Gag) {
        fragment.findNavController().navigate(
            R.id.action_list_to_landing, Bundle().also {
                // The position is read at tap time, so a recycled holder sends the row it
                // currently shows.
                it.putInt("index", holder.adapterPosition)
            }
        )
    }
}
