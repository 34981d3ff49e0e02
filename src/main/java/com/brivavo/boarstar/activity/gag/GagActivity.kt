/*
 * Activity that shows a feed through data binding, with a custom exit animation when it closes.
 */
package com.brivavo.boarstar.activity.gag

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import app.databinding.ProgressFragmentBase
import app.feed.FeedViewModel

class GagActivity : SocialActivity() {

    /**
     * Created lazily on first use and scoped to this activity, so it lasts across configuration
     * changes.
     */
    private val viewModel: FeedViewModel by lazy { ViewModelProvider(this).get(FeedViewModel::class.java) }

    override fun finish() {
        super.finish()
        // Passes 0 for the enter animation and plays R.anim.exit as this activity leaves.
        overridePendingTransition(0, R.anim.exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so any read of it in the base onCreate already sees
        // false.
        lightStatusBar = false
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ProgressFragmentBase>(this, R.layout.activity_gag).apply {
            setViewModel(this@GagActivity.viewModel)
        }
    }
}
