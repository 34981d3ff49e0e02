/*
 * Builds the order screen: a swipeable pager of five order fragments with a matching row of tabs.
 * The fragment list is filled when the activity is constructed, and onCreate adds tab titles in
 * the same order (all, pending, pay, finish, cancel), so index N of one matches index N of the
 * other. onCreate inflates the binding, gives the pager an adapter built from this activity,
 * registers a page-change callback and a tab-selected listener built from the same binding, then
 * adds the tabs. Other screens open it through COMPANION.start.
 */
package com.brivavo.buyinhand.activity.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.databinding.OrderIndexBinding;

import java.util.ArrayList;
import java.util.HashMap;

public final class IndexActivity extends BaseActivity {

    /**
     * Filled once per activity instance by the initializer below. Reordering these entries without
     * reordering the tabs in onCreate puts the wrong titles over the pages.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Created lazily on the first lookup, so it stays null until findCachedViewById is called.
     */
    private HashMap<Integer, View> viewCache;

    {
        fragments.add(new OrderListFragment());
        fragments.add(new PendingOrderFragment());
        fragments.add(new PayOrderFragment());
        fragments.add(new FinishOrderFragment());
        fragments.add(new CancelOrderFragment());
    }

    /**
     * Hands out the activity's own list, not a copy, so a caller's changes are seen by the
     * activity.
     */
    public static final ArrayList<Fragment> getFragments(IndexActivity activity) {
        return activity.fragments;
    }

    /**
     * Returns the cached view for an id, looking it up once with findViewById. A null result is
     * cached too, but get() cannot tell it from a missing entry, so such ids are looked up again
     * on every call.
     */
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OrderIndexBinding binding = OrderIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final OrderPagerAdapter adapter = new OrderPagerAdapter(this, this);
        // Keeps up to two pages on each side of the current page attached, so neighbouring
        // fragments are not rebuilt on every swipe.
        binding.viewPager2.setOffscreenPageLimit(2);
        binding.viewPager2.setAdapter(adapter);
        binding.viewPager2.registerOnPageChangeCallback(new OrderPageChangeCallback(binding));
        binding.tabLayout.addOnTabSelectedListener(new OrderTabSelectedListener(binding));
        {
            final TabLayout tabLayout = binding.tabLayout;
            TabLayout.Tab tab;
            tab = tabLayout.newTab();
            tab.setText(R.string.all_orders);
            tabLayout.addTab(tab);
            tab = tabLayout.newTab();
            tab.setText(R.string.pending_orders);
            tabLayout.addTab(tab);
            tab = tabLayout.newTab();
            tab.setText(R.string.pay_orders);
            tabLayout.addTab(tab);
            tab = tabLayout.newTab();
            tab.setText(R.string.finish_orders);
            tabLayout.addTab(tab);
            tab = tabLayout.newTab();
            tab.setText(R.string.cancel_orders);
            tabLayout.addTab(tab);
        }
        // Runs the base class setup only after the content view is set.
        init();
    }

    /**
     * Static-style helper for launching this screen; its constructor is private, so COMPANION is
     * the only instance.
     */
    public static final class Companion {

        public void start(@NonNull AppCompatActivity from) {
            from.startActivity(new Intent(from, IndexActivity.class));
        }

        private Companion() {
        }
    }

    public static final Companion COMPANION = new Companion();
}
