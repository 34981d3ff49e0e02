package com.brivavo.boarstar.activity.user

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.e0_2

/**
 * The list is held by reference, and its order is the page order.
 */
class CollectingPagerAdapter(
    private val fragments: ArrayList<Fragment>,
    behavior: Int,
    fragmentManager: FragmentManager
) : e0_2(fragmentManager, behavior) {

    override fun c(): Int {
        return fragments.size
    }

    /**
     * position must be in 0 until size, or the lookup throws.
     */
    override fun k(position: Int): Fragment {
        return fragments[position]
    }
}
