// Stand-in for AMap's MapView (com.amap.api.maps; the served map jar needs Android native
// libraries and AMap's servers): a plain FrameLayout that owns an AMap and passes it the
// lifecycle calls its host makes.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap mMap = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        mMap.restoreState(savedInstanceState);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        mMap.saveState(outState);
    }

    public void onDestroy() {
        mMap.destroy();
    }
}
