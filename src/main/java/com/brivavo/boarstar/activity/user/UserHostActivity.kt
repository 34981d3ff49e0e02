/*
 * Shows the profile of the user whose id AppUtils.getUserId returns, with publish and draft tabs
 * switched by a radio group. On every resume it reads that user from the local box store and
 * pushes it into the view model, so stored changes appear when the screen returns to the front.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.View
import app.clicks.BoxStoreHolder
import app.clicks.ClickDispatcher
import app.collecting.DraftListFragment
import app.collecting.MainViewModel
import app.collecting.ProfileNavigator
import app.collecting.PublishHostFragment
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.User_
import home.CheckedChangeListener

class UserHostActivity : ProfileNavigator() {
    /**
     * A box for User entities from the shared box store, which onResume queries.
     */
    private val userBox = BoxStoreHolder.boxStore.boxFor(User::class.java)
    private lateinit var viewModel: MainViewModel
    private val publishFragment by lazy { PublishHostFragment() }
    private val draftFragment by lazy { DraftListFragment() }

    override fun initViews() {
        super.initViews()
        binding.btnFirst.setOnClickListener(ClickDispatcher(this))
    }

    /**
     * Swaps tabs through the activity's own fragment manager, and any id other than the publish
     * button shows drafts.
     */
    fun showTab(tab: Int){
        val fragment = if (tab == R.id.btn_publish){
            publishFragment
        }else{
            draftFragment
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
        }.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = MainViewModel().also {
            it.lifecycleOwner = lifecycleOwner()
            viewModel = it
        }
        binding.radioGroup.visibility = View.VISIBLE
        binding.btnFirst.visibility = View.VISIBLE
        binding.radioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))
        showTab(R.id.btn_publish)
    }

    override fun onResume() {
        super.onResume()
        // findFirst returns null when no stored user matches, and that null is then set as the
        // view model's user.
        val user = userBox.query().equal(User_.id, AppUtils.getUserId(this)).build().findFirst()
        viewModel.user.set(user)
    }
}
