/*
 * Gives a Uri for an item; NetworkImage parses its path and Picture its url.
 */
package com.brivavo.buyinhand.data;

import android.net.Uri;

public interface Preview {

    Uri path();
}
