/*
 * Slides a header up by changing its translationY, using the vertical scroll deltas the target
 * reports before it scrolls. The header moves between 0 and minus (height - minHeight). The scroll
 * flags and minHeight come from the styleable once, and each pre-scroll passes through the flag
 * checks and then canScrollChild before applyScroll runs.
 */
package com.brivavo.boarstar.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.brivavo.boarstar.R

import androidx.core.view.NestedScrollingChild

/**
 * Collapses and expands the header during vertical nested scrolls. It only reacts when the
 * scrolling target is a NestedScrollingChild.
 */
class RetinueHeaderBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    private var scrollFlags = 0
    private var minHeight = 0f

    init {
        context?.obtainStyledAttributes(attrs, R.styleable.RetinueAttrs)?.let {
            // Index 1 is the bit field tested in onNestedPreScroll, and index 2 is the height left
            // visible when collapsed, 0 if unset.
            scrollFlags = it.getInt(1, 0)
            minHeight = it.getDimension(2, 0f)
            it.recycle()
        }
    }

    private fun canScrollChild(child: View, dy: Int): Boolean {
        return when {
            // Upward deltas (dy > 0) need the header to be short of the collapsed offset, while
            // other deltas need it to be short of 0. These exact comparisons work because
            // applyScroll clamps to those same values.
            dy > 0 -> child.translationY != -(child.height - minHeight)
            else -> child.translationY != 0f
        }
    }

    // Moves the header by dy, clamped between fully shown and collapsed down to minHeight.
    private fun applyScroll(child: View, dy: Int) {
        var translationY = child.translationY
        translationY -= dy.toFloat()
        when {
            // With height 300 and minHeight 100 the floor is -200, so -180 with dy 50 would reach
            // -230 and is clamped to -200.
            translationY < -(child.height - minHeight) -> translationY = -(child.height - minHeight)
            translationY > 0f -> translationY = 0f
        }
        child.translationY = translationY
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes and View.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (target is NestedScrollingChild) {
            // Bit 0 enables scrolling the header; bit 2 lets it expand even while the target can still scroll up.
            if (scrollFlags and 1 == 1) {
                when {
                    scrollFlags shr 2 and 1 == 1 -> {
                        if (canScrollChild(child, dy)) {
                            applyScroll(child, dy)
                            // The full dy is reported as consumed even when clamping moved the
                            // header less, so the target does not scroll by that amount.
                            consumed[1] = dy
                        }
                    }
                    dy >= 0 -> {
                        if (canScrollChild(child, dy)) {
                            applyScroll(child, dy)
                            consumed[1] = dy
                        }
                    }
                    // A downward scroll moves the header only once the target is back at its top.
                    !target.canScrollVertically(-1) -> {
                        if (canScrollChild(child, dy)) {
                            applyScroll(child, dy)
                            consumed[1] = dy
                        }
                    }
                }
            }
        }
    }

}
