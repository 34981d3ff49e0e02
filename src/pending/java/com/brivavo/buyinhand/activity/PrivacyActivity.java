package com.brivavo.buyinhand.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.a.BaseActivity;
import com.brivavo.buyinhand.c.ActivityWebBinding;
import com.brivavo.buyinhand.g.ContentViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shows the privacy text in the web layout. The view model is created on first use.
 */
public final class PrivacyActivity extends BaseActivity {

    private ActivityWebBinding binding;

    /**
     * Created on the first getViewModel call, which happens in onCreate after the binding is set.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new PrivacyViewModelFactory(this));

    public static final ActivityWebBinding getBinding(PrivacyActivity activity) {
        return activity.binding;
    }

    private ContentViewModel getViewModel() {
        return (ContentViewModel) viewModelLazy.getValue();
    }

    private HashMap viewCache;

    @Override
    public View findCachedView(int i) {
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

        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_web);

        binding = ((ActivityWebBinding) contentBinding);

        BaseActivity.setupToolbarDefault(this, false, 1, null);

        setTitle(getString(R.string.privacy));


        // The loaded privacy content is delivered to PrivacyContentObserver.
        getViewModel().loadPrivacy((c.a.k_2) new PrivacyContentObserver(this));

    }


}
