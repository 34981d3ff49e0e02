/*
 * Abstract binding base for a tabbed page: a MagicIndicator, a card, text views and a ViewPager2.
 * The constructor stores these references in final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBinding2 extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialTextView primaryText;
    @NonNull
    public final MaterialTextView secondaryText;
    @NonNull
    public final ViewPager2 viewPager;


    /**
     * Of the four text views passed, the second becomes primaryText and the fourth secondaryText;
     * changing the argument order changes which view each field holds.
     */
    public TabPagerBinding2(Object obj, View view, int i, MagicIndicator magicIndicator, MaterialCardView materialCardView, MaterialTextView textView, MaterialTextView textView2, MaterialTextView textView3, MaterialTextView textView4, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.indicator = magicIndicator;
        this.cardView = materialCardView;
        this.primaryText = textView2;
        this.secondaryText = textView4;
        this.viewPager = viewPager2;
    }
}
