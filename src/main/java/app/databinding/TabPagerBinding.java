/*
 * Declares references to two MagicIndicator views, a CircleProgressView, a ViewPager and a
 * ViewPager2, plus a bindable StateViewModel, leaving setTabData and the bind logic to a subclass.
 * The constructor passes the root and observed-field count to ViewDataBinding and stores each view
 * in a final field of the same name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.state.StateViewModel;

public abstract class TabPagerBinding extends ViewDataBinding {

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator topIndicator;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator bottomIndicator;
    @NonNull
    public final com.brivavo.boarstar.widget.CircleProgressView progressView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager2;

    /**
     * Public, non-final and possibly null; nothing in this class assigns it.
     */
    @Bindable
    public StateViewModel tabData;

    /**
     * Every parameter is marked non-null, including both pager kinds.
     */
    public TabPagerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull net.lucode.hackware.magicindicator.MagicIndicator topIndicator,
        @NonNull net.lucode.hackware.magicindicator.MagicIndicator bottomIndicator,
        @NonNull com.brivavo.boarstar.widget.CircleProgressView progressView,
        @NonNull androidx.viewpager.widget.ViewPager viewPager,
        @NonNull androidx.viewpager2.widget.ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topIndicator = topIndicator;
        this.bottomIndicator = bottomIndicator;
        this.progressView = progressView;
        this.viewPager = viewPager;
        this.viewPager2 = viewPager2;
    }

    public abstract void setTabData(
        @Nullable StateViewModel tabData);
}
