/*
 * Landing activity for shows that supplies its navigation graph and view model to
 * ShowLandingBaseActivity. The two start helpers put either a single show id or a list of shows
 * into the launch extras, and both add a "comment" flag. ShowLandingBaseActivity is expected to
 * read these extras.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Show
import app.landing.EmptyShowLandingViewModel
import app.landing.ShowLandingBaseActivity

class ShowFixedLandingActivity : ShowLandingBaseActivity() {
    override val navGraphId: Int
        get() = R.navigation.show_fixed_nav_graph

    /**
     * Each read asks ViewModelProvider again, which returns the same EmptyShowLandingViewModel
     * instance for as long as this activity's ViewModelStore lives.
     */
    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(this).get(EmptyShowLandingViewModel::class.java)

    companion object {

        // switch defaults to false and travels as the "comment" boolean next to the id under
        // "BS_EXTRA_3".
        fun start(from: Context, showId: Long, switch: Boolean = false) {
            val intent = Intent(from, ShowFixedLandingActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("BS_EXTRA_3", showId)
            bundle.putBoolean("comment", switch)
            intent.putExtras(bundle)
            from.startActivity(intent)
        }

        // Passes the whole list as a Parcelable ArrayList under "BS_EXTRA_1", so every Show must
        // be parcelable.
        fun start(from: Context, shows: ArrayList<Show>, switch: Boolean) {
            val intent = Intent(from, ShowFixedLandingActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("BS_EXTRA_1", shows)
            bundle.putBoolean("comment", switch)
            intent.putExtras(bundle)
            from.startActivity(intent)
        }
    }
}
