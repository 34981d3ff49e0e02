/*
 * Hosts the About screens in the navigation host fragment_container and wires the toolbar's up
 * button to that host's back stack. Up presses go through navigateUp on the same controller. A
 * destination listener keeps the up arrow shown on the start destination and sets its icon on
 * every destination change.
 */
package com.brivavo.boarstar.activity.about

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.brivavo.boarstar.R
import app.click.BaseActivity
import androidx.databinding.ViewDataBinding

class AboutUsActivity : BaseActivity()
{
    override fun onSupportNavigateUp(): Boolean
        = this.navController.navigateUp()

    /**
     * Looked up again on each access rather than cached, and it needs the content view in place,
     * so it can only be used after setContentView in onCreate.
     */
    val navController : NavController
        get() = this.findNavController(R.id.fragment_container)

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_about)

        this.setupToolbar()

        // setupActionBarWithNavController hides the up button on the start destination, and the
        // listener below turns it back on for indexFragment.
        this.setupActionBarWithNavController(this.navController)

        this.navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override
            fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                // The start destination still shows the up button so the screen can be left
                if (destination.id == R.id.indexFragment) {
                    this@AboutUsActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
                // Applied on every destination, not only the start one, so all About screens use
                // the same arrow icon.
                this@AboutUsActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24)
            }
        })
    }
}
