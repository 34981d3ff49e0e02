// Stand-in for Matisse's SelectionSpec (com.zhihu.matisse 0.5.x, not served by any registry): the
// options of the current picker, one shared instance.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    /** 0 keeps the host's theme. */
    public int themeId;
    public boolean countable;
    public int maxSelectable;
    public boolean capture;
    public int spanCount;
    public int gridExpectedSize;
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        // This reset starts with every MIME type and theme 0, whereas the library's reset leaves
        // mimeTypeSet null and picks its own Zhihu theme style.
        mimeTypeSet = MimeType.ofAll();
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        themeId = 0;
        countable = false;
        maxSelectable = 1;
        capture = false;
        spanCount = 3;
        gridExpectedSize = 0;
        onSelectedListener = null;
        onCheckedListener = null;
    }

    public boolean singleSelectionModeEnabled() {
        return !countable && maxSelectable == 1;
    }
}
