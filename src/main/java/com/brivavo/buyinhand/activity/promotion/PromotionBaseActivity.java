package com.brivavo.buyinhand.activity.promotion;

import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.callback.CustomerServiceViewModel;

/**
 * A screen of one promotion: it loads the promotion by id and shows its title, price and
 * description in the layout's text views.
 */
public abstract class PromotionBaseActivity extends BaseActivity {
    private PromotionLandingViewModel viewModel;

    public final PromotionLandingViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = new PromotionLandingViewModel(new CustomerServiceViewModel(this));
        }
        return viewModel;
    }

    public final void loadPromotion(String id) {
        createViewModel().load(id, new PromotionShownCallback(this));
    }
}
