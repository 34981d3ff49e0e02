/*
 * Abstract binding for a feed list content layout that keeps a header view, avatar and icon images
 * and a recycler view, bound from a FeedViewModel through setViewModel. The constructor also
 * receives a badge image and subtitle and footer text views but stores no fields for them, so
 * subclasses see only the four stored views.
 */
package app.databinding;

import android.view.View;

import app.feed.FeedViewModel;

public abstract class GagListContentBinding extends androidx.databinding.ViewDataBinding {
    public FeedViewModel mViewModel;
    public final android.view.View header;
    public final androidx.appcompat.widget.AppCompatImageView avatar;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public GagListContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View header
        , androidx.appcompat.widget.AppCompatImageView avatar
        , androidx.appcompat.widget.AppCompatImageView badge
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.textview.MaterialTextView subtitle
        , com.google.android.material.textview.MaterialTextView footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.avatar = avatar;
        this.icon = icon;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(FeedViewModel ViewModel);

}
