/*
 * Opens the imitate screen for one pun id. startWithPun delegates to startWithId, which stores the
 * id under BS_EXTRA_1, and onCreate reads it back into the ImitateViewModel scoped to this
 * activity, which is the instance ImitateFragment also obtains.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import com.brivavo.boarstar.data.Pun
import app.databinding.FragmentBinding

class ImitateActivity : SocialActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        socialEnabled = false
        val binding = DataBindingUtil.setContentView<FragmentBinding>(this, R.layout.activity_imitate)
        val arguments = intent?.extras
        // A missing extras bundle and an id of 0 both give 0L, so the activity finishes without
        // setting any id on the view model.
        val topicId = arguments?.getLong("BS_EXTRA_1", 0L) ?: 0L; if (topicId == 0L) return finish()
        val viewModel = ViewModelProvider(this)[ImitateViewModel::class.java]
        viewModel.punId = topicId
    }

    companion object {
        @JvmStatic
        fun startWithPun(context: Context, pun: Pun) {
            startWithId(context, pun.id)
        }

        @JvmStatic
        fun startWithId(context: Context, punId: Long) {
            val intent = Intent(context, ImitateActivity::class.java); val extras = Bundle()
            extras.putLong("BS_EXTRA_1", punId); intent.putExtras(extras)
            context.startActivity(intent)
        }
    }
}
