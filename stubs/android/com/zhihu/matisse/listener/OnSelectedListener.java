// Stand-in for Matisse's OnSelectedListener (com.zhihu.matisse 0.5.x, not served by any
// registry): told the selected Uris whenever the selection changes.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList);
}
