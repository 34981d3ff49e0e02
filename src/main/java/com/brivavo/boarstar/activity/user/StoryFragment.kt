/*
 * Hosts two child tabs, published items and drafts, and swaps them into one container as the radio
 * group changes. The publish tab is shown once the view exists.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.collecting.DraftListFragment
import app.collecting.PublishHostFragment
import app.databinding.RadioGroupBinding
import com.brivavo.boarstar.R
import home.CheckedChangeListener

class StoryFragment : Fragment() {
    /**
     * Lazy, so each tab fragment is built on first selection and the same instance is reused on
     * later swaps.
     */
    private val publishFragment by lazy { PublishHostFragment() }
    private val draftFragment by lazy { DraftListFragment() }
    private lateinit var binding: RadioGroupBinding

    /**
     * Any id other than the publish button falls back to the draft tab.
     */
    fun showTab(@IdRes id: Int){
        val fragment = if (id == R.id.btn_publish){
            publishFragment
        }else{
            draftFragment
        }
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
        }.commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_story, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.radioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))
        // Shows the publish tab directly rather than waiting for a checked-change event from the
        // group.
        showTab(R.id.btn_publish)
    }
}
