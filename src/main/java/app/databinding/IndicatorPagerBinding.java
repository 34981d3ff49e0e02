/*
 * Abstract data-binding base for a pager layout with no bound variables: it exposes two
 * MagicIndicator tab strips, a container and both a ViewPager and a ViewPager2, for the caller to
 * wire together.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorPagerBinding extends ViewDataBinding {

    public final MagicIndicator indicator;
    public final ConstraintLayout container;
    public final MagicIndicator secondaryIndicator;
    public final ViewPager viewPager;
    public final ViewPager2 viewPager2;

    /**
     * Each view is stored as given; none is checked for null here.
     */
    public IndicatorPagerBinding(Object bindingComponent, View root, int localFieldCount, MagicIndicator indicator,
                                    ConstraintLayout container, MagicIndicator secondaryIndicator, ViewPager viewPager, ViewPager2 viewPager2) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.container = container;
        this.secondaryIndicator = secondaryIndicator;
        this.viewPager = viewPager;
        this.viewPager2 = viewPager2;
    }
}
