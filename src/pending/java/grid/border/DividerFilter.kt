/*
 * Decides whether a grid divider is shown. A divider counts as an edge when it hasStart
 * (horizontal) or hasEnd (vertical), and an edge shows only if edgeVisible is set. Any other
 * horizontal divider shows only when it is not isAtStart, hasEnd or isAtEnd; vertical dividers
 * follow the same rule with start and end swapped.
 */
package grid.border

import grid.info.ChildInfo
import grid.info.GridInfo

class DividerFilter(
    /**
     * Whether show edge dividers
     */
    private val edgeVisible: Boolean,
    first: Boolean,
    second: Boolean
) : DividerPredicate {

    override fun test(grid: GridInfo, divider: ChildInfo): Boolean {
        val edge = if (divider.isHorizontal()) divider.hasStart() else divider.hasEnd()
        return if (edge) {
            edgeVisible
        } else {
            !((if (divider.isHorizontal()) divider.isAtStart() else divider.isAtEnd())
                    || !(if (divider.isHorizontal()) !divider.hasEnd() && !divider.isAtEnd()
            else !divider.hasStart() && !divider.isAtStart()))
        }
    }
}
