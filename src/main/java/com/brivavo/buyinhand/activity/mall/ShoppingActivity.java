/*
 * Shows the shopping screen: onCreate inflates the activity_shopping layout and sets up the
 * toolbar through the base class. findCachedViewById keeps view lookups in a map keyed by resource
 * id, which is created on first use.
 */
package com.brivavo.buyinhand.activity.mall;

import android.os.Bundle;
import android.view.View;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;

import java.util.HashMap;

public final class ShoppingActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    private HashMap viewCache;

    @Override
    public View findCachedViewById(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(resId);

        // A null lookup result is also stored, but get then returns null again, so a missing id
        // triggers a fresh findViewById on every call.
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shopping);
        setupToolbar();
    }

    public static final class Companion {
        private Companion() {}
    }
}
