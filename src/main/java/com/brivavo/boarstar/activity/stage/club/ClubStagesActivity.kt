/*
 * Hosts the club stage navigation. It inflates activity_club_stage, then sets up the status bar,
 * toolbar and nav controller through NavigationActivity. Finally it attaches a BackPressedHandler
 * that is told of every destination change.
 */
package com.brivavo.boarstar.activity.stage.club

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.click.BackPressedHandler
import app.click.NavigationActivity
import app.databinding.MainActivityBinding
import com.brivavo.boarstar.R

class ClubStagesActivity : NavigationActivity() {

    /**
     * 创建 Activity 时调用
     *
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<MainActivityBinding>(layoutInflater, R.layout.activity_club_stage, null, false)
        setContentView(binding.root)
        setupStatusBar()
        // The toolbar is the action bar the nav controller titles.
        setupToolbar()
        // Runs after setupToolbar, so the toolbar already exists when the controller starts
        // titling it.
        setupNavController()
        navController.addOnDestinationChangedListener(BackPressedHandler(this))
    }
}
