/*
 * Opens the profile screens for the signed-in user, looked up in the local ObjectBox User box by
 * the id from AppUtils.getUserId. The activity finishes at once if no such user exists. Otherwise
 * the user goes into the activity-scoped PageViewModel, and the navigation graph is inflated in
 * code so the start page can depend on the launch extra. On pause, the user is written back to the
 * box when the view model reports a change.
 */
package com.brivavo.boarstar.activity.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.click.BackPressedHandler
import app.click.BaseActivity
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.User_
import app.collecting.PageViewModel
import app.clicks.BoxStoreHolder
import io.objectbox.Box
import app.util.AppUtils

class ProfileActivity : BaseActivity() {

    companion object {

        /**
         * The extra travels as "BS_EXTRA_1". Passing 10 opens the contact page first, and any
         * other value opens the profile page.
         */
        fun start(from: Context, extra: Int) {
            val intent = Intent(from, ProfileActivity::class.java)
            val args = Bundle().apply {
                putInt("BS_EXTRA_1", extra)
            }
            intent.putExtras(args)
            from.startActivity(intent)
        }
    }

    val userBox: Box<User> = BoxStoreHolder.boxStore.boxFor(User::class.java)

    lateinit var viewModel: PageViewModel

    lateinit var navController: NavController

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val builder = userBox.query()
        builder.equal(User_.id, AppUtils.getUserId(this))
        // findFirst returns null when no stored user has that id, which leads to the finish()
        // branch.
        val currentUser = builder.build().findFirst()

        if (currentUser == null) {
            finish()
        } else {
            viewModel = ViewModelProvider(this)[PageViewModel::class.java]
            viewModel.user.set(currentUser)

            setContentView(R.layout.activity_profile)
            setupToolbar()

            val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
            navController = navHostFragment.navController
            // Without the "BS_EXTRA_1" extra, extras?.getInt yields 0, or null when there are no
            // extras; neither equals 10, so the profile page is used.
            val graph = navController.navInflater.inflate(R.navigation.profile_nav_graph)
            // extra value 10 opens the contact page first
            val id = if (intent.extras?.getInt("BS_EXTRA_1", 0) == 10) {
                R.id.contactFragment
            } else {
                R.id.profileFragment
            }
            // The start destination is changed on the inflated graph before setGraph, because
            // setGraph navigates to the graph's start destination at that point.
            graph.setStartDestination(id)
            navController.setGraph(graph, null)
            setupActionBarWithNavController(navController)
            navController.addOnDestinationChangedListener(BackPressedHandler(this))
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a changed user is saved. ObjectBox put stores it under its existing id, replacing
        // the earlier record.
        if (viewModel.changed) {
            val user = viewModel.user.get()!!
            userBox.put(user)
        }
    }
}
