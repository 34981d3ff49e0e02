/*
 * Landing screen for shows found by a search. onCreate reads the keyword from the BS_EXTRA_3
 * extra, defaulting to empty, before calling super.onCreate. Each read of viewModel fetches the
 * activity-scoped ShowSearchLandingViewModel and copies the host and keyword into it.
 */
package com.brivavo.boarstar.activity.search

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.pun.ShowLandingViewModel
import app.landing.ShowLandingBaseActivity

class ShowSearchLandingActivity : ShowLandingBaseActivity() {

    var keyword = ""

    override val viewModel: ShowLandingViewModel get() = ViewModelProvider(this).get(ShowSearchLandingViewModel::class.java).also {
        it.lifecycleOwner = host
        it.keyword = keyword
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        keyword = intent?.extras?.getString("BS_EXTRA_3", "") ?: ""
        super.onCreate(savedInstanceState)
    }

    override val navGraphId get() = R.navigation.show_search_nav_graph
}
