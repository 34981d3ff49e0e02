package com.brivavo.boarstar.activity.stage.actor

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.click.BaseActivity
import com.brivavo.boarstar.R

/**
 * An actor's own performances (mine tab, type 1): hosts actor_stage_nav_graph in the layout
 * activity_stage.
 */
class ActorStagesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stage)
        setupToolbar()
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The container names no graph; after recreation setGraph keeps the restored back stack.
        host.navController.setGraph(R.navigation.actor_stage_nav_graph)
        NavigationUI.setupActionBarWithNavController(this, host.navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return host.navController.navigateUp() || super.onSupportNavigateUp()
    }
}
