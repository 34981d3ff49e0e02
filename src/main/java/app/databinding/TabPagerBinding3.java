/*
 * Abstract data-binding base for a tabbed pager that holds a MagicIndicator tab strip and the
 * ViewPager it sits above. Both views are set once from the mapped layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBinding3 extends ViewDataBinding {

    public final MagicIndicator magicIndicator;

    public final ViewPager viewPager;

    /**
     * Views are passed in the order the generated subclass maps them.
     */
    public TabPagerBinding3(Object bindingComponent, View root, int localFieldCount, MagicIndicator magicIndicator, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
