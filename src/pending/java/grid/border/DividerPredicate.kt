package grid.border

import grid.info.ChildInfo
import grid.info.GridInfo

/**
 * Decides for each divider whether it is drawn; true means shown.
 */
fun interface DividerPredicate {

    /**
     * Test the divider and tell whether it should be shown or hidden
     */
    fun test(grid: GridInfo, divider: ChildInfo): Boolean
}
