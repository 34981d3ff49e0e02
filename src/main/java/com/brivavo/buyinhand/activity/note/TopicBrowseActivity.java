/*
 * Hosts a two-page swipeable screen with a topic list and an activity list in a ViewPager2, and a
 * tab indicator above it. onCreate inflates the binding, then builds the fragment list and the
 * matching title list in the same order. It attaches the pager adapter and the indicator's
 * navigator before linking the indicator to the pager.
 */
package com.brivavo.buyinhand.activity.note;

import android.os.Bundle;
import android.view.View;


import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.databinding.TopicBrowseBinding;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.ViewPager2Helper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class TopicBrowseActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    private TopicBrowseBinding binding;
    /**
     * Lazily created map from view id to view, filled by findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Returns the binding field, which stays null until onCreate has inflated it.
     */
    public static final TopicBrowseBinding access$getBinding$p(TopicBrowseActivity activity) {
        return activity.binding;
    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null lookup result is stored too, but since get then returns null, the next call runs
        // findViewById again.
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
        binding = TopicBrowseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        ArrayList fragments = new ArrayList();
        fragments.add(TopicListFragment.Companion.newInstance());
        fragments.add(ActivityListFragment.Companion.newInstance());
        TopicPagerAdapter adapter = new TopicPagerAdapter(this, fragments, this);
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between them.
        binding.viewPager2.setOffscreenPageLimit(2);
        binding.viewPager2.setAdapter(adapter);

        // Titles must stay in the same order as the fragments: index 0 is the topic list and index
        // 1 the activity list.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.topic));
        titles.add(getString(R.string.activity));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65F);
        navigator.setAdapter(new TabTitleAdapter(this, titles));
        binding.indicator.setNavigator(navigator);

        // keeps the indicator in sync with the pager
        // Runs last, once the indicator has its navigator and the pager has its adapter.
        ViewPager2Helper.bind(binding.indicator, binding.viewPager2);
    }

    public static final class Companion {
        private Companion() {}
    }
}
