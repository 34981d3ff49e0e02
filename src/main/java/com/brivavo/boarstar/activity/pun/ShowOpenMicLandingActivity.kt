/*
 * Open-mic landing screen that gives the base activity its navigation graph and an activity-scoped
 * ShowOpenMicLandingViewModel.
 */
package com.brivavo.boarstar.activity.pun

import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import app.landing.ShowLandingBaseActivity

class ShowOpenMicLandingActivity : ShowLandingBaseActivity() {
    override val navGraphId: Int
        get() = R.navigation.show_open_mic_nav_graph
    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(this).get(ShowOpenMicLandingViewModel::class.java)
}
