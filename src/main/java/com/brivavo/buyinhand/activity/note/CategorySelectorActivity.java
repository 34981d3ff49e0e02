/*
 * Shows a category selection screen built with data binding. The presenter and view model are
 * created lazily on first access, and the view model is constructed from the presenter. onCreate
 * inflates the binding, attaches the presenter to the activity lifecycle and gives the view model
 * to the layout. It then wires the radio group and the recycler list before asking the view model
 * to load categories.
 */
package com.brivavo.buyinhand.activity.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.callback.CategoryPresenter;
import com.brivavo.buyinhand.databinding.CategorySelectorBinding;
import com.brivavo.buyinhand.util.ext.ContextExt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CategorySelectorActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    private CategorySelectorBinding binding;

    private HashMap viewCache;

    /**
     * Created on the first getPresenter call, which in onCreate is the attachLifecycle step.
     */
    private final Lazy presenterLazy = LazyKt.lazy(() -> new CategoryPresenter(this));

    /**
     * Resolving this also resolves the presenter lazy, so the view model and the activity share
     * one presenter instance.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(() -> new CategoryViewModel(getPresenter()));

    /**
     * Static bridges that let code outside this class reach the private lazy getters.
     */
    public static final CategoryPresenter access$getPresenter$p(CategorySelectorActivity activity) {
        return activity.getPresenter();
    }

    public static final CategoryViewModel access$getViewModel$p(CategorySelectorActivity activity) {
        return activity.getViewModel();
    }

    private final CategoryPresenter getPresenter() {
        return (CategoryPresenter) presenterLazy.getValue();
    }

    private final CategoryViewModel getViewModel() {
        return (CategoryViewModel) viewModelLazy.getValue();
    }

    @Override
    public View findCachedViewById(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(resId);

        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CategorySelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters here: the binding must be inflated before setupViews, which dereferences
        // its radioGroup and recycler fields.
        getPresenter().attachLifecycle(this);
        binding.setViewModel(getViewModel());
        setupToolbar();
        setupViews();
    }

    private final void setupViews() {
        // The listener gets this activity so it can reach the presenter or view model through the
        // static bridges.
        binding.radioGroup.setOnCheckedChangeListener(new CategoryCheckedChangeListener(this));

        ContextExt.setup(binding.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recycler.setLayoutManager(manager);
        CategoryAdapter adapter = new CategoryAdapter(this);
        binding.recycler.setAdapter(adapter);

        // Loading starts only after the layout manager and adapter are attached to the recycler.
        getViewModel().loadCategories();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Opens the selector with no extras; it needs no input from the caller.
         */
        public final void start(AppCompatActivity from) {
            from.startActivity(new Intent(from, CategorySelectorActivity.class));
        }
    }
}
