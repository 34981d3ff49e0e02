/*
 * Abstract binding base that holds four LinearLayout rows from its layout and a Performance
 * variable. The constructor stores the rows as final fields, and subclasses must implement
 * setPerformance.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Performance;

public abstract class PerformanceBindingBase extends ViewDataBinding {
    public final android.widget.LinearLayout firstLayout;
    public final android.widget.LinearLayout fourthLayout;
    /**
     * Unlike the final view fields, this binding variable is mutable, so it can be replaced
     * between binds.
     */
    public Performance performance;
    public final android.widget.LinearLayout secondLayout;
    public final android.widget.LinearLayout thirdLayout;

    public PerformanceBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout firstLayout, android.widget.LinearLayout secondLayout, android.widget.LinearLayout thirdLayout, android.widget.LinearLayout fourthLayout) {
        super(bindingComponent, root, localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
    }

    public abstract void setPerformance(Performance performance);
}
