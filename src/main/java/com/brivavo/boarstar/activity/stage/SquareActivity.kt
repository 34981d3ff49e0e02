package com.brivavo.boarstar.activity.stage

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.click.BaseActivity
import com.brivavo.boarstar.R

/**
 * Hosts square_nav_graph (layout activity_stage); started from the mine tab with "user_type",
 * which SquareFragment reads from this activity's intent.
 */
class SquareActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stage)
        setupToolbar()
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = host.navController
        // The container names no graph; after recreation setGraph keeps the restored back stack.
        navController.setGraph(R.navigation.square_nav_graph)
        NavigationUI.setupActionBarWithNavController(this, navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return host.navController.navigateUp() || super.onSupportNavigateUp()
    }
}
