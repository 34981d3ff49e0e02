/*
 * Opens the recommendation screen without a category. It supplies a default view model to the
 * shared base activity and, after the base onCreate has run, turns off load-more and starts a
 * refresh so data loads when the screen opens.
 */
package com.brivavo.buyinhand.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivavo.buyinhand.callback.CategoryPresenter;
import com.brivavo.buyinhand.callback.LandingPageViewModelFactory;

import java.util.HashMap;

public final class UserRecommend2Activity extends UserRecommendBaseActivity {
    public static final Companion Companion = new Companion();
    private HashMap<Integer, View> viewCache;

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
    public RecommendViewModel createViewModel() {
        // Unlike UserRecommendActivity, no category id is read or set here.
        return new DefaultRecommendViewModel(new CategoryPresenter(this), new LandingPageViewModelFactory(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBinding is read only after super.onCreate; with load-more off, data arrives only
        // through refreshing.
        getBinding().refreshLayout.setDisableLoadMore(true);
        getBinding().refreshLayout.autoRefresh();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Starts this screen from a fragment's context with no extras.
         */
        public final void start(Fragment from) {
            from.startActivity(new Intent(from.getContext(), UserRecommend2Activity.class));
        }
    }
}
