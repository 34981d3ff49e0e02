// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served by
// any registry): the mark a CommonNavigator draws under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title, in the navigator's content coordinates. */
    void onPositionDataProvide(List<Rect> positions);
}
