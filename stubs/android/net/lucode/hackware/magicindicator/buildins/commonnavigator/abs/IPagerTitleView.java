// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator, not served by
// any registry): a title a CommonNavigator shows for one page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page of this title is being left; leavePercent runs from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The page of this title is being entered; enterPercent runs from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent);
}
