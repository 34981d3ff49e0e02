// Stand-in for Matisse's OnCheckedListener (com.zhihu.matisse 0.5.x, not served by any registry):
// told when an item is checked or unchecked.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
