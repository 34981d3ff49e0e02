/*
 * Abstract base binding for a layout with a ConstraintLayout container, an image view and a
 * ViewPager2, keeping those three as public final fields; the binding component, root and field
 * count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final AppCompatImageView imageView;

    public final ViewPager2 viewPager;

    public PagerLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, AppCompatImageView arrowImage, AppCompatImageView imageView, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.viewPager = viewPager;
    }

}
