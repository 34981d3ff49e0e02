/*
 * Shows the search screen by inflating activity_search through data binding; the returned binding
 * is kept only in a local and not used further.
 */
package com.brivavo.boarstar.activity.search

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.click.BaseActivity
import com.brivavo.boarstar.R
import app.databinding.FragmentHostBinding4

class SearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FragmentHostBinding4 = DataBindingUtil.setContentView(this, R.layout.activity_search)
    }

}
