/*
 * Abstract binding base for a tab bar layout. The constructor takes an app bar, an indicator, a
 * toolbar and a view pager, but keeps only the indicator and the pager as fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabBarBindingBase extends ViewDataBinding {
    public final net.lucode.hackware.magicindicator.MagicIndicator indicator;
    public final androidx.viewpager.widget.ViewPager viewPager;

    public TabBarBindingBase(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, net.lucode.hackware.magicindicator.MagicIndicator indicator, com.google.android.material.appbar.MaterialToolbar toolbar, androidx.viewpager.widget.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
