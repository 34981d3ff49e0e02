/*
 * Contract for the pixel gap on one side of a grid child, given the base spacing.
 */
package divider2

import androidx.annotation.Px
import com.fondesa.recyclerviewdivider.Side
import grid.ChildInfo
import grid.GridInfo

interface SpacingProvider {

    @Px
    fun computeSpacing(
        gridInfo: GridInfo,
        childInfo: ChildInfo,
        side: Side,
        @Px spacing: Int
    ): Int

}
