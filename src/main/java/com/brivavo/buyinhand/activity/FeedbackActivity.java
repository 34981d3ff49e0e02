/*
 * Feedback form screen opened through its static launcher. onCreate inflates FeedbackBinding,
 * hands the lazily created FeedbackViewModel to the binding, sets up the default toolbar and
 * finally attaches FeedbackClickListener to the submit view. The binding field is assigned only in
 * onCreate, so anything that reads it must run after inflation.
 */
package com.brivavo.buyinhand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.databinding.FeedbackBinding;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FeedbackActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher();
    private FeedbackBinding binding;
    private HashMap viewCache;
    /**
     * FeedbackViewModelInitializer builds the view model on first access, in onCreate. The click
     * listener later gets that same instance through access$getViewModel$p.
     */
    private final Lazy<FeedbackViewModel> viewModelLazy = LazyKt.lazy(new FeedbackViewModelInitializer(this));

    public static final class Launcher {

        private Launcher() {
        }

        public final void start(AppCompatActivity from) {
            from.startActivity(new Intent(from, (Class<?>) FeedbackActivity.class));
        }
    }

    // Accessor for the click listener in this package.
    public static final FeedbackViewModel access$getViewModel$p(FeedbackActivity activity) {
        return activity.getViewModel();
    }

    private final FeedbackViewModel getViewModel() {
        return (FeedbackViewModel) this.viewModelLazy.getValue();
    }

    private final void bindClickListeners() {
        // binding stays null until onCreate assigns it, so calling this any earlier throws
        // NullPointerException.
        FeedbackBinding feedbackBinding = this.binding;
        feedbackBinding.submitView.setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = FeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FeedbackBinding feedbackBinding = this.binding;
        // The layout's data-binding expressions read from this view model.
        feedbackBinding.setViewModel(getViewModel());
        // The toolbar takes its default: a back button.
        setupToolbar();
        // Runs last, once binding has been assigned and the content view set.
        bindClickListeners();
    }
}
