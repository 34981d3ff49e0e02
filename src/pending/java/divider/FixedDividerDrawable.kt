/*
 * Every call returns the same instance, so changing its bounds, alpha or other state affects every
 * divider drawn with it.
 */
package divider

import android.graphics.drawable.Drawable
import grid.ChildInfo
import grid.GridInfo

/**
 * 为所有分割线提供同一个固定的 Drawable
 */
class FixedDividerDrawable(val drawable: Drawable) : DividerDrawableProvider {

    override fun provideDrawable(grid: GridInfo, divider: ChildInfo): Drawable {
        return drawable
    }
}
