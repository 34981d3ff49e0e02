/*
 * Inflates activity_grant without a parent and looks up its grant text and the agree and disagree
 * views. Their text and clicks are left to the screen using the binding.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;

/**
 * BuyInHand's views of layout activity_grant (written by hand).
 */
public final class GrantBinding implements ViewBinding {
    private final View root;
    public final TextView txtGrant;
    public final TextView txtAgree;
    public final TextView txtDisagree;

    private GrantBinding(View root) {
        this.root = root;
        this.txtGrant = root.findViewById(R.id.txtGrant);
        this.txtAgree = root.findViewById(R.id.txtAgree);
        this.txtDisagree = root.findViewById(R.id.txtDisagree);
    }

    public static GrantBinding inflate(LayoutInflater inflater) {
        // The root has no parent and no layout params from one until the caller attaches it.
        return new GrantBinding(inflater.inflate(R.layout.activity_grant, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
