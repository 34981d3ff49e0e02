package com.brivavo.boarstar.activity.pun

import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import app.landing.ShowLandingBaseActivity

/**
 * Uses the recommend nav graph and an activity-scoped view model its fragments share.
 */
class ShowRecommendLandingActivity : ShowLandingBaseActivity() {

    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(this).get(ShowRecommendLandingViewModel::class.java)

    override val navGraphId: Int
        get() = R.navigation.show_recommend_nav_graph
}
