/*
 * Holds the agreement, privacy and help text views of the login drawer, looked up once from a view
 * the caller passes in.
 */
package com.brivavo.buyinhand.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;

/**
 * BuyInHand's login drawer (agreement, privacy, help) inside layout activity_login (written by hand).
 */
public final class DrawerContentBinding implements ViewBinding {
    private final View root;
    public final TextView textAgreement;
    public final TextView textPrivacy;
    public final TextView textHelp;

    /**
     * There is no inflate method: the constructor takes a view that is already inflated, so the
     * drawer is never created here.
     */
    DrawerContentBinding(View root) {
        this.root = root;
        this.textAgreement = root.findViewById(R.id.textAgreement);
        this.textPrivacy = root.findViewById(R.id.textPrivacy);
        this.textHelp = root.findViewById(R.id.textHelp);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
