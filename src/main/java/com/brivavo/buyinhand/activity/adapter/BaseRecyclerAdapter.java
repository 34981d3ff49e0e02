package com.brivavo.buyinhand.activity.adapter;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.adapter.BindingAdapter;

/**
 * A list adapter over a {@link ListHolder}; rows of binding type {@code B} are created in
 * onCreateViewHolder and filled in bindItem.
 */
public abstract class BaseRecyclerAdapter<T, B extends ViewDataBinding> extends BindingAdapter<T> {

    protected BaseRecyclerAdapter(ListHolder<T> list) {
        super(list);
    }

    public List<T> getCurrentList() {
        return getItems();
    }
}
