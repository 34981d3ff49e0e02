/*
 * Looks up the category landing screen's views from the inflated root and keeps the name text in
 * step with the view model's category field. setViewModel registers one change callback on that
 * field, hands ReleaseOnDetach the step that removes it, and binds once so the current category
 * shows without waiting for a change. bind reads the view model, so it can run only after
 * setViewModel.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.note.CategoryLandingViewModel;
import com.brivavo.buyinhand.data.Category;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * BuyInHand's views of layout activity_category_landing (written by hand); the name shows the
 * view model's category.
 */
public final class ActivityCategoryLandingBinding implements ViewBinding {
    private final View root;
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final TextView txtName;
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final ViewPager2 viewPager2;
    public final MagicIndicator indicator;
    /**
     * Null until setViewModel is called.
     */
    private CategoryLandingViewModel viewModel;

    private ActivityCategoryLandingBinding(View root) {
        this.root = root;
        appBar = root.findViewById(R.id.appBar);
        toolbar = root.findViewById(R.id.toolbar);
        txtName = root.findViewById(R.id.txtName);
        btnPrimary = root.findViewById(R.id.btnPrimary);
        btnSecondary = root.findViewById(R.id.btnSecondary);
        viewPager2 = root.findViewById(R.id.viewPager2);
        indicator = root.findViewById(R.id.indicator);
    }

    public static ActivityCategoryLandingBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root gets its layout params only when the caller
        // attaches it.
        return new ActivityCategoryLandingBinding(inflater.inflate(R.layout.activity_category_landing, null, false));
    }

    public CategoryLandingViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(CategoryLandingViewModel viewModel) {
        this.viewModel = viewModel;
        // Held in a local so the same instance can be removed later, since removal needs the
        // identical object.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bind();
            }
        };
        viewModel.getCategory().addOnPropertyChangedCallback(callback);
        root.addOnAttachStateChangeListener(new ReleaseOnDetach(() -> viewModel.getCategory().removeOnPropertyChangedCallback(callback)));
        bind();
    }

    private void bind() {
        Category category = viewModel.getCategory().get();
        // A null category leaves whatever text the view already shows.
        if (category != null) {
            txtName.setText(category.getName());
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
