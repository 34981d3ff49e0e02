/*
 * Inflates the topic browsing screen and keeps its page pager and its MagicIndicator for the
 * screen to connect.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * BuyInHand's views of layout activity_topic_browse (written by hand).
 */
public final class TopicBrowseBinding implements ViewBinding {
    private final View root;
    public final ViewPager2 viewPager2;
    public final MagicIndicator indicator;

    private TopicBrowseBinding(View root) {
        this.root = root;
        viewPager2 = root.findViewById(R.id.viewPager2);
        indicator = root.findViewById(R.id.indicator);
    }

    public static TopicBrowseBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is returned detached and the caller must attach it.
        return new TopicBrowseBinding(inflater.inflate(R.layout.activity_topic_browse, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
