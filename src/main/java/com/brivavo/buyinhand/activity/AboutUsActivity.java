/*
 * Shows the about-us screen, which is opened through the static launcher. It inflates its layout,
 * makes the terms and privacy text views clickable, and then sets up the toolbar.
 */
package com.brivavo.buyinhand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.base.BaseActivity;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher();
    private HashMap viewCache;

    public static final class Launcher {

        private Launcher() {
        }

        public final void start(AppCompatActivity from) {
            from.startActivity(new Intent(from, (Class<?>) AboutUsActivity.class));
        }
    }

    @Override
    public View findCachedViewById(int i) {
        // The map is created on the first lookup. A hit returns the stored view, but a missing id
        // stores null, so later calls for that id repeat findViewById.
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
        setContentView(R.layout.activity_about_us);
        // These use findViewById directly, not the cache. Both ids must exist in
        // activity_about_us, or setOnClickListener throws NullPointerException.
        findViewById(R.id.txtTerm).setOnClickListener(new TermClickListener(this));
        findViewById(R.id.txtPrivacy).setOnClickListener(new PrivacyClickListener(this));
        setupToolbar(true);
    }
}
