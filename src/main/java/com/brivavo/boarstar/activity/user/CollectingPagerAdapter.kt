/*
 * Serves a fixed list of fragment instances to a ViewPager by position. The count and items come
 * straight from that list, and the behavior flag is passed through unchanged.
 */
package com.brivavo.boarstar.activity.user

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CollectingPagerAdapter(
    private val fragments: ArrayList<Fragment>,
    behavior: Int,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, behavior) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
