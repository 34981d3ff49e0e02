/*
 * Hosts the safety center screen. It inflates a layout that must contain fragment_container,
 * failing fast with that view's resource name if it is absent, then installs the layout and the
 * toolbar.
 */
package com.brivavo.boarstar.activity

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import app.click.BaseActivity
import com.brivavo.boarstar.R

class SafetyCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_safety_center, null, false)
        if (view.findViewById<FragmentContainerView>(R.id.fragment_container) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_container)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as CoordinatorLayout)

        setupToolbar(true)
    }
}
