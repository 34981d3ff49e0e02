/*
 * Abstract data-binding base for one performance row, holding its image view and a Performance
 * slot that a concrete subclass fills and binds through setPerformance.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Performance;

public abstract class PerformanceItemBinding extends ViewDataBinding {       public static final int DEFAULT_INDEX=0;

    public final AppCompatImageView imageView;
    public Performance performance;

    public PerformanceItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setPerformance(Performance performance);
}
