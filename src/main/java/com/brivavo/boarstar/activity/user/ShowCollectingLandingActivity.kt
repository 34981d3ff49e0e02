/*
 * Opens the collecting-shows landing screen and gives the base activity its view model and
 * navigation graph.
 */
package com.brivavo.boarstar.activity.user

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.pun.ShowLandingViewModel
import com.brivavo.boarstar.data.Show
import java.util.ArrayList
import app.landing.ShowLandingBaseActivity

class ShowCollectingLandingActivity : ShowLandingBaseActivity() {

    /**
     * Each access goes through ViewModelProvider, which returns the same activity-scoped
     * CollectingShowViewModel, and reassigns its lifecycleOwner to host.
     */
    override val viewModel: ShowLandingViewModel
        get() {
        return ViewModelProvider(this).get(CollectingShowViewModel::class.java)
            .also { it.lifecycleOwner = host }
    }

    override val navGraphId: Int
        get() {
        return R.navigation.show_collecting_nav_graph
    }

    companion object {
        /**
         * Packs the show list, the starting page and the comment flag into extras under fixed
         * keys, then starts the activity from the given fragment.
         */
        fun start(
            from: Fragment, shows: ArrayList<Show>, initPage: Int, comment: Boolean
        ) {
            val intent = Intent(from.context, ShowCollectingLandingActivity::class.java)
            val args = Bundle()
            args.putParcelableArrayList("BS_EXTRA_1", shows)
            args.putInt("BS_EXTRA_2", initPage)
            args.putBoolean("comment", comment)
            intent.putExtras(args)
            from.startActivity(intent)
        }
    }
}
