/*
 * Picks the drawable for one divider, given the grid's info and that divider's child info.
 */
package divider

import android.graphics.drawable.Drawable
import grid.ChildInfo
import grid.GridInfo

interface DividerDrawableProvider {
    fun provideDrawable(grid: GridInfo, divider: ChildInfo): Drawable
}
