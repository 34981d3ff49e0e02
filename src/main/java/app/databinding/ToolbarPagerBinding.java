/*
 * Abstract base for a layout with an app bar, toolbar, page indicator and ViewPager; only the
 * indicator and pager are kept as fields, and the app bar and toolbar arguments are accepted but
 * not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolbarPagerBinding extends ViewDataBinding {

    public final MagicIndicator indicator;

    public final ViewPager pager;

    public ToolbarPagerBinding(Object bindingComponent, View view, int localFieldCount,
            AppBarLayout appBar, MagicIndicator indicator, MaterialToolbar toolbar,
            ViewPager pager) {

        super(bindingComponent, view, localFieldCount);
        this.indicator = indicator;
        this.pager = pager;
    }
}
