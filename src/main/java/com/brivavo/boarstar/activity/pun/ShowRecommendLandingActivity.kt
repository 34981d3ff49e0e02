/*
 * Hosts recommended shows: the base activity gets its navigation graph and an activity-scoped
 * ShowRecommendLandingViewModel, which ShowRecommendLandingFragment fetches from the same
 * activity, so both share one instance.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import app.landing.ShowLandingBaseActivity
import com.brivavo.boarstar.data.Show

class ShowRecommendLandingActivity : ShowLandingBaseActivity() {

    override val viewModel: ShowLandingViewModel
        get() = ViewModelProvider(this).get(ShowRecommendLandingViewModel::class.java)

    override val navGraphId: Int
        get() = R.navigation.show_recommend_nav_graph

    companion object {

        /** Opens the recommended shows at [index]; the keys are the ones ShowLandingBaseActivity reads. */
        fun launch(from: Context, shows: ArrayList<Show>, index: Int) {
            val intent = Intent(from, ShowRecommendLandingActivity::class.java)
            intent.putExtras(Bundle().apply {
                // putParcelableArrayList takes only an ArrayList, which is why shows is typed as
                // one.
                putParcelableArrayList("BS_EXTRA_1", shows)
                putInt("BS_EXTRA_2", index)
            })
            from.startActivity(intent)
        }
    }
}
