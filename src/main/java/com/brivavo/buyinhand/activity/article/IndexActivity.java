/*
 * Hosts the article index screen: onCreate sets the activity_article_index layout as its content
 * through data binding and then calls setupToolbar, and findCachedViewById keeps each findViewById
 * result in a map that is created on first use.
 */
package com.brivavo.buyinhand.activity.article;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;

import java.util.HashMap;

public final class IndexActivity extends BaseActivity {

    private HashMap _$_findViewCache;

    /**
     * A null lookup is stored too, but it reads back as null, so a missing id is searched again on
     * every call.
     */
    @Override
    public View findCachedViewById(int i2) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView(this, R.layout.activity_article_index);
        setupToolbar();
    }
}
