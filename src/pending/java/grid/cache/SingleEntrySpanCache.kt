/*
 * Keeps one GridInfo for the spanCount and itemCount last passed to put. get returns it only when
 * both numbers match, and each put replaces the previous entry.
 */
package grid.cache

import grid.GridInfo

class SingleEntrySpanCache : SpanCache {
    @JvmField
    var entry: CacheEntry? = null

    /**
     * A stored null grid and a miss both return null, so callers cannot tell them apart.
     */
    override fun get(spanCount: Int, itemCount: Int): GridInfo? =
        entry?.takeIf { it.spanCount == spanCount && it.itemCount == itemCount }?.grid

    override fun put(spanCount: Int, itemCount: Int, grid: GridInfo?) =
        CacheEntry(spanCount, itemCount, grid).let {
            entry = it
        }

    override fun clear() {
        entry = null
    }

    class CacheEntry(@JvmField val spanCount: Int, @JvmField val itemCount: Int, @JvmField val grid: GridInfo?) {
        override fun equals(other: Any?): Boolean =
            if (this === other) {
                true
            } else if (other is CacheEntry) {
                spanCount == other.spanCount &&
                    itemCount == other.itemCount &&
                    grid == other.grid
            } else false

        /**
         * Example: spanCount 2, itemCount 5 and a null grid give (31*2+5)*31+0 = 2077.
         */
        override fun hashCode(): Int = (31 * Integer.hashCode(spanCount) + itemCount) * 31 + (grid?.hashCode() ?: 0)

        override fun toString(): String = "CacheEntry(spanCount=$spanCount, itemCount=$itemCount, grid=$grid)"
    }
}
