/*
 * Shows the safety center with a delete-account entry. onCreateView inflates the layout by hand,
 * finds txtDeleteAccount and keeps the root and that text in an ActivityHolder. onViewCreated then
 * attaches a DeleteAccountClickListener to the text. The dialog, the observer factory and the
 * callbacks in this package all take this fragment as their constructor argument.
 */
package com.brivavo.boarstar.activity.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.click.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.brivavo.boarstar.R
import common.DeleteAccountClickListener
import holder.ActivityHolder
import androidx.viewbinding.ViewBindings

class SafetyCenterFragment : BaseFragment() {

    lateinit var binding: ActivityHolder<LinearLayout, MaterialTextView>

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_safety_center, group, false)
        // A missing id fails right away, with the resource name in the message, instead of
        // surfacing later as a null click target.
        val txtDeleteAccount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txtDeleteAccount)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txtDeleteAccount)
            )
        // The cast assumes the layout root is a LinearLayout; any other root throws
        // ClassCastException.
        binding = ActivityHolder(view as LinearLayout, txtDeleteAccount)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.child.setOnClickListener(DeleteAccountClickListener(this))
    }
}
