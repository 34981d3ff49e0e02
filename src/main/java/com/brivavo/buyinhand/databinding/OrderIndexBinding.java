/*
 * Inflates the order screen's layout, then looks up its tab strip and page pager once, and hands
 * the inflated root back through getRoot for the screen to show.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;
import com.google.android.material.tabs.TabLayout;

/**
 * BuyInHand's views of layout activity_order_index (written by hand): the order kinds' tabs and
 * their pages.
 */
public final class OrderIndexBinding implements ViewBinding {
    private final View root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;

    private OrderIndexBinding(View root) {
        this.root = root;
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager2 = root.findViewById(R.id.viewPager2);
    }

    public static OrderIndexBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached and the caller must attach it.
        return new OrderIndexBinding(inflater.inflate(R.layout.activity_order_index, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
