/*
 * Shows either the terms of use or the privacy policy, chosen by a boolean extra that start puts
 * on the launching intent. onCreate sets the title and asks the lazily created view model to load
 * the chosen document into PrivacyContentObserver.
 */
package com.brivavo.buyinhand.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;
import android.content.Context;
import android.content.Intent;

import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.databinding.ActivityWebBinding;
import com.brivavo.buyinhand.viewmodel.ContentViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PrivacyActivity extends BaseActivity {

    private ActivityWebBinding binding;

    /**
     * Built by PrivacyViewModelFactory on the first getViewModel call, which happens in onCreate
     * after the binding and toolbar are set up.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new PrivacyViewModelFactory(this));

    public static final ActivityWebBinding getBinding(PrivacyActivity activity) {
        return activity.binding;
    }

    private ContentViewModel getViewModel() {
        return (ContentViewModel) viewModelLazy.getValue();
    }

    /**
     * Passing true for terms opens the terms of use and false the privacy policy; the flag travels
     * as the MW_EXTRA_1 extra read in onCreate.
     */
    public static void start(Context from, boolean terms) {
        from.startActivity(new Intent(from, PrivacyActivity.class).putExtra("MW_EXTRA_1", terms));
    }

    private HashMap viewCache;

    /**
     * A lookup that finds nothing is cached as null and searched for again on the next call.
     */
    @Override
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(i);

        if (view == null) {
            view = super.findViewById(i);
            viewCache.put(i, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // "MW_EXTRA_1" asks for the terms of use instead of the privacy policy.
        if (getIntent().getBooleanExtra("MW_EXTRA_1", false)) {
            setTitle(getString(R.string.terms));
            getViewModel().loadTerms(new PrivacyContentObserver(this));
            return;
        }
        setTitle(getString(R.string.privacy));
        getViewModel().loadPrivacy(new PrivacyContentObserver(this));

    }


}
