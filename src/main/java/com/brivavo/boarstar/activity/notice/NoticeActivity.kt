/*
 * Opens a notice screen whose first page is chosen by an int type carried in the intent. start()
 * puts the type in the extras under BS_EXTRA_1. onCreate reads it back, maps it to a destination
 * in notice_nav_graph and makes that the graph's start destination before setting the graph on the
 * NavHostFragment's controller. The action bar and BackPressedHandler are then attached to that
 * controller.
 */
package com.brivavo.boarstar.activity.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.click.BackPressedHandler
import app.click.BaseActivity
import app.databinding.ToolbarFragmentBaseBinding
import androidx.databinding.DataBindingUtil
import androidx.navigation.ui.NavigationUI
import com.brivavo.boarstar.R

class NoticeActivity : BaseActivity() {

    companion object {

        const val defaultType = 0

        fun start(context: Context, type: Int) {
            val intent = Intent(context, NoticeActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("BS_EXTRA_1", type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ToolbarFragmentBaseBinding>(this, R.layout.activity_notice)

        setupStatusBar()
        setupToolbar()

        // Missing extras or a missing key give defaultType, which maps to the system page.
        val type = intent.extras?.getInt("BS_EXTRA_1",
            defaultType
        ) ?: defaultType
        // For example, type 2 selects R.id.comment; any value outside 0..4 becomes -1.
        val destinationId = when (type) {
            0 -> R.id.system
            1 -> R.id.interact
            2 -> R.id.comment
            3 -> R.id.stageActor
            4 -> R.id.stageClub
            else -> -1
        }

        // An unknown type closes the activity before the navigation graph is touched.
        if (destinationId == -1) {
            finish()
            return
        }

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container) as NavHostFragment

        navController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.notice_nav_graph)
        graph.setStartDestination(destinationId)
        navController.setGraph(graph, null)
        NavigationUI.setupActionBarWithNavController(this, navController)
        navController.addOnDestinationChangedListener(BackPressedHandler(this))
    }


}
