/*
 * Reopens a saved Manuscript in the same editor layout as CreatePunActivity. The draft's fields
 * are copied into ManuscriptEditViewModel before inflation. The Manuscript extra is required:
 * without it the !! throws a NullPointerException.
 */
package com.brivavo.boarstar.activity.pun

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import com.brivavo.boarstar.data.Manuscript
import app.databinding.FragmentContainerBaseBinding
import app.landing.ManuscriptEditViewModel

class CreatePunDraftActivity : SocialActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(
            ManuscriptEditViewModel::class.java
        )
        val manuscript: Manuscript? = intent?.extras?.getParcelable("BS_EXTRA_1")
        manuscript!!.let { m ->
            viewModel.manuscript = m
            // The ids are kept so the edited draft stays linked to its pun and exercise.
            viewModel.punId = m.punId
            viewModel.exerciseId = m.exerciseId
            viewModel.title.set(m.title)
            // The form's topic field is the body and its content field the hashtags, the
            // reverse of Manuscript's names (as CreatePunClickListener stores them).
            viewModel.content.set(m.topic)
            viewModel.topic.set(m.content)
            // Editing is enabled only when the draft's stored topic is empty, in line with
            // CreatePunActivity, which disables it for a non-empty topic.
            viewModel.enabled = m.topic.isEmpty()
        }
        val binding: FragmentContainerBaseBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_create_pun)
    }
}
