/*
 * Computes the pixel gap on one side of a grid child. Children on an edge row or column get the
 * full spacing. For inner children, some sides get 0 or the full spacing depending on the
 * orientation. The remaining sides split the spacing in steps of spacing divided by spanCount.
 */
package divider2

import app.util.AppUtils
import com.fondesa.recyclerviewdivider.Side
import grid.ChildInfo
import grid.GridInfo

class EvenSpacingProvider(
    ignoreFirstAndLast: Boolean
) : SpacingProvider {

    override fun computeSpacing(
        gridInfo: GridInfo,
        childInfo: ChildInfo,
        side: Side,
        spacing: Int
    ): Int {
        if (childInfo.isFirstRow()
            || childInfo.isLastRow()
            || childInfo.isFirstColumn()
            || childInfo.isLastColumn()
        ) {
            return spacing
        }
        val orientation = gridInfo.orientation
        if (orientation.b() && side == Side.TOP
            || orientation.a() && side == Side.START
        ) {
            return 0
        } else if (orientation.b() && side == Side.BOTTOM
            || orientation.a() && side == Side.END
        ) {
            return spacing
        }
        val spanCount = gridInfo.spanCount
        // Example: spacing 10 with spanCount 4 gives a step of 2.5 and a maxEndSize of 7.5.
        val step = spacing.toFloat() / spanCount
        val maxEndSize = (spanCount - 1) * step
        val relativeSize: Float
        // Sides with ordinal 0 and 2 grow with the span index, 1 and 3 shrink with the previous one
        when (side.ordinal) {
            0, 2 -> relativeSize = childInfo.spanIndex() * step
            // With spanIndex 0, this is 7.5 + 2.5 = 10, the full spacing.
            1, 3 -> relativeSize = maxEndSize - (childInfo.spanIndex() - 1) * step
            else -> throw NoWhenBranchMatchedException()
        }
        val floor = relativeSize.toInt().toFloat()
        // An exact half is split by side. For 2.5, TOP and START get 2 and other sides get 3.
        // Other values go through AppUtils.roundFloat.
        if (relativeSize != (floor * 2 + 1).toFloat() / 2) {
            return AppUtils.roundFloat(relativeSize)
        } else {
            if (side != Side.TOP && side != Side.START) {
                return (floor.toInt() + 1)
            } else {
                return floor.toInt()
            }
        }
    }
}
