/*
 * Hosts the navigation graph for shooting a pun. onCreate reads the pun and topic extras into the
 * activity-scoped PublishViewModel before inflating activity_camera. It then sets up the status
 * bar and toolbar, pads the app bar and links the action bar to the nav controller. The companion
 * asks for media permissions and passes the result to PunStartCallback.
 */
package com.brivavo.boarstar.activity.pun

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.data.Topic
import app.click.BaseActivity
import app.click.BackPressedHandler
import app.util.AppUtils
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import app.databinding.AppBarBinding4
import app.landing.PublishViewModel
import app.landing.PunStartCallback
import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions3.RxPermissions

class CameraActivity : BaseActivity() {

    private lateinit var binding: AppBarBinding4

    /**
     * The nav controller is looked up on each call, so this works only after setContentView has
     * put fragment_container in place.
     */
    fun getNavController(): NavController = Navigation.findNavController(this,
        R.id.fragment_container
    )

    /**
     * The toolbar's up button moves back one destination in the graph.
     */
    override fun onSupportNavigateUp(): Boolean = getNavController().navigateUp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either extra may be absent, and then null is stored in the view model.
        val data: Pun? = intent?.extras?.getParcelable("BS_EXTRA_1")
        val topic: Topic? = intent?.extras?.getParcelable("BS_EXTRA_2")
        // ViewModelProvider(this) scopes the model to this activity. The fields are set before the
        // layout is inflated.
        val viewModel =
            ViewModelProvider(this).get(PublishViewModel::class.java)
        viewModel.pun = data
        viewModel.topic = topic
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_camera
        )
        setupStatusBar()
        setupToolbar()
        // Push the app bar below the status bar
        val appBar: View = binding.appBar
        // Only the top padding changes, to the status bar height; the other sides keep their
        // padding.
        appBar.setPadding(appBar.paddingLeft, AppUtils.getStatusBarHeight(this), appBar.paddingRight, appBar.paddingBottom)
        NavigationUI.setupActionBarWithNavController(this, getNavController())
        // BackPressedHandler is told of every destination change in the graph.
        getNavController().addOnDestinationChangedListener(BackPressedHandler(this))
    }

    companion object {
        /**
         * Asks for storage, camera and microphone together; once granted, the shoot screen opens
         * with the pun and topic.
         */
        fun requestMediaPermissions(from: Fragment, pun: Pun?, topic: Topic?) {
            // RxPermissions sends one combined result for the three permissions to
            // PunStartCallback, along with the fragment, pun and topic.
            RxPermissions(from).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .subscribe(PunStartCallback(from, pun, topic))
        }
    }
}
