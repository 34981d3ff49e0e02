/*
 * Abstract binding for a stats layout that keeps title, value, subtitle and footer text views and
 * holds an Integer count and a MainViewModel, which subclasses set through setCount and
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import app.collecting.MainViewModel;

public abstract class StatsBinding2 extends androidx.databinding.ViewDataBinding {
    /**
     * Boxed, so the count is null until a subclass sets it.
     */
    public java.lang.Integer mCount;
    public MainViewModel mViewModel;
    public final com.google.android.material.textview.MaterialTextView title;
    public final com.google.android.material.textview.MaterialTextView value;
    public final com.google.android.material.textview.MaterialTextView subtitle;
    public final com.google.android.material.textview.MaterialTextView footer;

    public StatsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView title
        , com.google.android.material.textview.MaterialTextView value
        , com.google.android.material.textview.MaterialTextView subtitle
        , com.google.android.material.textview.MaterialTextView footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.value = value;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public abstract void setCount(java.lang.Integer Count);

    public abstract void setViewModel(MainViewModel ViewModel);

}
