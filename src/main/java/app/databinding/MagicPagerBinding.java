/*
 * Abstract binding base that keeps final references to a button, a MagicIndicator, a title text
 * and a ViewPager, so subclasses and callers can reach those views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicPagerBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final MagicIndicator indicator;
    public final MaterialTextView titleText;
    public final ViewPager viewPager;

    /**
     * titleBar is accepted but not kept in any field.
     */
    public MagicPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, MagicIndicator indicator, LinearLayout titleBar, MaterialTextView titleText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.indicator = indicator;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

}
