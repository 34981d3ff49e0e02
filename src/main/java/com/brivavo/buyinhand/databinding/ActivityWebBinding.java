/*
 * Inflates activity_web without a parent and looks up its web view once. A screen then gets the
 * tree from getRoot() and the WebView from a final field, with no lookup of its own.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;

/**
 * BuyInHand's views of layout activity_web (written by hand: the layout's generated binding is
 * BoarStar's).
 */
public final class ActivityWebBinding implements ViewBinding {
    private final View root;
    public final WebView webView;

    private ActivityWebBinding(View root) {
        this.root = root;
        this.webView = root.findViewById(R.id.web_view);
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached and without layout params
        // from a parent until the caller attaches it.
        return new ActivityWebBinding(inflater.inflate(R.layout.activity_web, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
