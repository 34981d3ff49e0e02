// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry):
// the navigator a MagicIndicator hosts. Written from the app's callers.
package net.lucode.hackware.magicindicator;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the MagicIndicator takes this navigator. */
    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
