/*
 * getItemOffsets and onDraw apply the same test to each row, so the divider is painted exactly
 * into the gap reserved under it. The divider spans the list's width inside its left and right
 * padding.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] under every row of a vertical list but the last, leaving a gap of the
 * drawable's height or [space] pixels, whichever is larger.
 */
class DividerDecoration(private val drawable: Drawable, private val space: Int) : RecyclerView.ItemDecoration() {

    /**
     * A drawable without intrinsic height reports -1, so the gap falls back to space; a 1px line
     * with space 8 gives 8.
     */
    private val height: Int
        get() = maxOf(drawable.intrinsicHeight, space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.set(0, 0, 0, height)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // Adds translationY so the divider follows its row while the row is animated.
            val top = child.bottom + child.translationY.toInt()
            drawable.setBounds(left, top, right, top + height)
            drawable.draw(canvas)
        }
    }
}
