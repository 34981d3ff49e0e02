/*
 * Image subclass whose diff identity check treats every pair of items as the same item.
 */
package com.brivavo.boarstar.data

import diff.DiffItem

class WrapImage : Image() {
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return true
    }
}
