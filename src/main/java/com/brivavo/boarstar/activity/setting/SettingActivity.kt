/*
 * Hosts the settings screens: it sets the layout, the toolbar and the navigation controller, then
 * registers a BackPressedHandler for destination changes.
 */
package com.brivavo.boarstar.activity.setting

import android.os.Bundle
import app.click.BackPressedHandler
import app.click.NavigationActivity
import com.brivavo.boarstar.R

class SettingActivity : NavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setupToolbar()
        setupNavController()
        navController.addOnDestinationChangedListener(BackPressedHandler(this))
    }
}
