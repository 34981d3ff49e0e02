/*
 * Shows one promotion chosen by id: onCreate sets the promotion layout and passes the intent's
 * "MW_EXTRA_1" id to loadPromotion as a string.
 */
package com.brivavo.buyinhand.activity.promotion;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brivavo.boarstar.R;

import java.util.HashMap;

public final class SingleActivity extends PromotionBaseActivity {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_promotion);
        Bundle extras = getIntent().getExtras();
        // When extras exist but lack the key, getLong returns 0 and the loaded id is "0"; an id of
        // 42 becomes "42".
        loadPromotion(String.valueOf(extras != null ? Long.valueOf(extras.getLong("MW_EXTRA_1", 0L)) : null));
    }
}
