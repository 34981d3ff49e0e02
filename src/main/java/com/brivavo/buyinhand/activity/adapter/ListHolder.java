package com.brivavo.buyinhand.activity.adapter;

import recycler.ItemList;

/** The list a {@link BaseRecyclerAdapter} shows; changes to it reach the adapter. */
public class ListHolder<T> extends ItemList<T> {
}
