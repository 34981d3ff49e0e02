/*
 * Caches a GridInfo keyed by span count and item count.
 */
package grid.cache

import grid.GridInfo

interface SpanCache {
    fun get(spanCount: Int, itemCount: Int): GridInfo?

    fun put(spanCount: Int, itemCount: Int, grid: GridInfo?)

    fun clear()
}
