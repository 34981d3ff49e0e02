/*
 * Show pager fragment for search results. It shares the activity's ShowSearchLandingViewModel, so
 * it sees the keyword the activity set, and it starts at the initialPosition from its SearchArgs
 * navigation arguments.
 */
package com.brivavo.boarstar.activity.search

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.brivavo.boarstar.activity.pun.ShowLandingFragment
import com.brivavo.boarstar.activity.pun.ShowLandingViewModel
import lists.SearchArgs

class ShowSearchLandingFragment : ShowLandingFragment() {

    private val args by navArgs<SearchArgs>()

    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(requireActivity()).get(ShowSearchLandingViewModel::class.java)

    override val initialPosition: Int
        get() = args.initialPosition
}
