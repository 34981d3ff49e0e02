/*
 * Calendar screen hosted by a navigation activity. The start helper packs the id, username,
 * invitation flag and performance id into the intent extras, and onCreate sets up the layout,
 * toolbar, navigation and back handling.
 */
package com.brivavo.boarstar.activity.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.click.BackPressedHandler
import app.click.NavigationActivity
import com.brivavo.boarstar.R

class IndexActivity : NavigationActivity() {

    companion object {
        /**
         * performanceId defaults to 0 and enableInvitation to false when the caller omits them.
         */
        fun start(
                activity: Activity,
                id: Long,
                username: String,
                enableInvitation: Boolean = false,
                performanceId: Long = 0L,
        ) {
            activity.startActivity(Intent(activity, IndexActivity::class.java).apply {
                putExtras(bundleOf(
                        "BS_EXTRA_1" to id,
                        "username" to username,
                        "enable_invitation" to enableInvitation,
                        "performance_id" to performanceId,
                ))
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        setupStatusBar()
        setupToolbar()
        setupNavController()

        // Registered after setupNavController, because navController must be ready before a
        // listener is added.
        navController.addOnDestinationChangedListener(BackPressedHandler(this))

        // The title comes from the "username" extra and is null when the extra is absent.
        title = intent.extras?.getString("username")
    }
}
