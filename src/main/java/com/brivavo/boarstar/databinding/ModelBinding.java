package com.brivavo.boarstar.databinding;

import android.view.View;

/**
 * The base of the bindings written by hand that set their views from a model in
 * executeBindings: a new model asks for a rebind, which runs at the next frame or on
 * executePendingBindings.
 */
public abstract class ModelBinding extends PlainBinding {

    protected ModelBinding(View root) {
        super(root);
        setRootTag(root);
    }

    @Override
    protected abstract void executeBindings();

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return true;
    }
}
