/*
 * Opens the recommendation screen for one category. Companion.start puts the category id into the
 * intent under "MW_EXTRA_1", and createViewModel reads it back under the same key to build a
 * category view model.
 */
package com.brivavo.buyinhand.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavo.buyinhand.data.Category;
import com.brivavo.buyinhand.callback.CategoryPresenter;
import com.brivavo.buyinhand.callback.LandingPageViewModelFactory;

import java.util.HashMap;

public final class UserRecommendActivity extends UserRecommendBaseActivity {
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
        Bundle extras = getIntent().getExtras();
        // With no extras or no such key the id falls back to 0; starting with a category whose id
        // is 42 yields setCategoryId(42).
        long categoryId = extras != null ? extras.getLong("MW_EXTRA_1", 0L) : 0L;
        CategoryRecommendViewModel viewModel = new CategoryRecommendViewModel(new CategoryPresenter(this), new LandingPageViewModelFactory(this));
        viewModel.setCategoryId(categoryId);
        return viewModel;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * category must be non-null, because its id is read without a check.
         */
        public final void start(AppCompatActivity from, Category category) {
            Intent intent = new Intent(from, UserRecommendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("MW_EXTRA_1", category.getId());
            intent.putExtras(bundle);
            from.startActivity(intent);
        }
    }
}
