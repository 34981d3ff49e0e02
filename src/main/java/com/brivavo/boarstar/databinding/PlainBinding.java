package com.brivavo.boarstar.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The base of the bindings written by hand that set their views from code: no bound expressions,
 * so nothing is pending and no field is observed.
 */
public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(View root) {
        super(null, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
