/*
 * Lays a child out directly beneath the view whose id comes from the RetinueAttrs styleable. Each
 * time that view changes, the child's y is set to the view's height plus its translation.
 */
package com.brivavo.boarstar.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.brivavo.boarstar.R

class RetinueContentBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    private var anchorId = 0

    init {
        context?.obtainStyledAttributes(attrs, R.styleable.RetinueAttrs)?.let {
            anchorId = it.getResourceId(0, 0)
            it.recycle()
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == anchorId
    }

    // Keeps the content directly below the visible part of the header.
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val y = dependency.height + dependency.translationY
        // For example, a 200px header translated by -150 puts the child at 50, and any negative
        // sum is clamped to 0.
        child.y = if (y < 0) 0f else y
        return true
    }

}
