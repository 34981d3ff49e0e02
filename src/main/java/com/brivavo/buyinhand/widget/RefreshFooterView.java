package com.brivavo.buyinhand.widget;

import android.content.Context;

/**
 * CatRefreshLayout's footer: the header's spinner, shown under the list while loading more.
 */
public class RefreshFooterView<T extends me.dkzwm.widget.srl.indicator.IIndicator> extends RefreshHeaderView<T> {

    public RefreshFooterView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return TYPE_FOOTER;
    }
}
