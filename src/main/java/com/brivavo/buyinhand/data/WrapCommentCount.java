/*
 * Wraps a comment count as a DiffItem so it can sit in a diffed list, and formats it for display.
 */
package com.brivavo.buyinhand.data;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.App;
import com.brivavo.buyinhand.activity.adapter.DiffItem;

/**
 *  描述: 用于包装评论数量显示
 */

public final class WrapCommentCount implements DiffItem {
    private int count;

    public WrapCommentCount(int count) { this.count = count; }

    @Override
    public boolean areContentsTheSame(DiffItem other) {
        return DiffItem.DiffItemDefaults.areContentsTheSame(this,other);
    }

    /**
     * Two wrappers count as the same item only if both are WrapCommentCount with equal counts, so
     * a changed count is a new item.
     */
    @Override
    public boolean areItemsTheSame(DiffItem other) {
        return other instanceof WrapCommentCount &&
                count == ((WrapCommentCount) other).count;
    }

    public final int getCount() { return count; }

    public final void setCount(int cnt) { count = cnt; }

    /**
     * Formats count into the format_comment2 string resource through the App instance.
     */
    public final String text() {
        String cntStr = App.getInstance()
                .getString(R.string.format_comment2, count);
        return cntStr;
    }
}
