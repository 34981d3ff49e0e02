/*
 * Opens the pun editor. Extras are copied into the activity-scoped ManuscriptEditViewModel before
 * activity_create_pun is inflated.
 */
package com.brivavo.boarstar.activity.pun

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import app.databinding.FragmentContainerBaseBinding
import app.landing.ManuscriptEditViewModel

class CreatePunActivity : SocialActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(
            ManuscriptEditViewModel::class.java
        )
        intent?.extras?.let { bundle ->
            viewModel.punId = bundle.getLong("BS_EXTRA_1", 0)
            viewModel.exerciseId = bundle.getLong("BS_EXTRA_2", 0)
            // A missing topic becomes "". A non-empty one, such as "#cats", sets enabled to false,
            // while an empty one leaves enabled untouched.
            bundle.getString("BS_EXTRA_3", "").apply {
                viewModel.topic.set(this)
                if (length > 0) {
                    viewModel.enabled = false
                }
            }
        }
        val binding: FragmentContainerBaseBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_create_pun)
    }

    companion object
}
