/*
 * Inflates the promotion screen, keeps its close and open buttons, and keeps the open button's
 * enabled state in step with the view model's observable promotion.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.promotion.PromotionLandingViewModel;
import com.brivavo.buyinhand.data.Promotion;

/**
 * BuyInHand's views of layout activity_promotion (written by hand): the open button is enabled
 * once the view model holds a promotion with a link.
 */
public final class PromotionBinding implements ViewBinding {
    private final View root;
    /**
     * Both buttons are typed as plain Views, so any clickable view with these ids fits the layout.
     */
    public final View closeButton;
    public final View openButton;

    private PromotionBinding(View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.closeButton);
        openButton = root.findViewById(R.id.openButton);
    }

    public static PromotionBinding inflate(LayoutInflater inflater) {
        return new PromotionBinding(inflater.inflate(R.layout.activity_promotion, null, false));
    }

    public void setViewModel(PromotionLandingViewModel viewModel) {
        // Disabled until the promotion changes after this call, because the callback fires only on
        // those changes.
        openButton.setEnabled(false);
        viewModel.getPromotion().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Promotion promotion = viewModel.getPromotion().get();
                // A null promotion or an empty link disables the button again; any non-empty link
                // enables it.
                openButton.setEnabled(promotion != null && !promotion.getLink().isEmpty());
            }
        });
    }

    @Override
    public View getRoot() {
        return root;
    }
}
