/*
 * Hosts the publishing flow. onCreate first puts the optional Pun and Topic extras into the
 * activity-scoped PublishViewModel, then inflates the layout and pads the app bar by the status
 * bar height. It then ties the action bar and destination changes to the NavController of
 * fragment_container. The companion requestMediaPermissions asks RxPermissions for storage, camera
 * and audio access and hands the result to PunStartCallback along with the given pun and topic.
 */
package com.brivavo.boarstar.activity.pun

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.click.BaseActivity
import app.click.BackPressedHandler
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.tbruyelle.rxpermissions3.RxPermissions
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Pun
import com.brivavo.boarstar.data.Topic
import app.databinding.AppBarBinding
import app.landing.PublishViewModel
import app.landing.PunStartCallback
import app.util.AppUtils

class CreatorActivity : BaseActivity() {
    lateinit var binding: AppBarBinding
    /**
     * This is a getter, not a stored value: each access looks up the NavController again, so it
     * works only after setContentView has placed fragment_container.
     */
    val navController get() = Navigation.findNavController(this, R.id.fragment_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pun = intent?.extras?.getParcelable<Pun>("BS_EXTRA_1")
        val topic = intent?.extras?.getParcelable<Topic>("BS_EXTRA_2")
        val viewModel = ViewModelProvider(this)[PublishViewModel::class.java]
        // Either value is null when its extra is absent; because the view model is scoped to this
        // activity, any fragment asking the activity's ViewModelProvider for PublishViewModel sees
        // these same values.
        viewModel.pun = pun; viewModel.topic = topic
        binding = DataBindingUtil.setContentView(this, R.layout.activity_creator)
        setupStatusBar()
        setupToolbar()
        binding.appBar.apply {
            setPadding(paddingLeft, AppUtils.getStatusBarHeight(this@CreatorActivity), paddingRight, paddingBottom)
        }
        NavigationUI.setupActionBarWithNavController(this, navController)
        navController.addOnDestinationChangedListener(BackPressedHandler(this))
    }


    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    companion object {
        fun requestMediaPermissions(host: AppCompatActivity, pun: Pun? = null, topic: Topic? = null) {
            RxPermissions(host).request(*arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"))
                    .subscribe(PunStartCallback(host, pun, topic))
        }
    }
}
