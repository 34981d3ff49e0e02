/*
 * Abstract binding base for a performance item. The constructor receives views mapped by a
 * concrete subclass and keeps the status icon. setPerformance is left to that subclass to assign
 * the nullable performance.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Performance;

public abstract class PerformanceItemBinding2 extends ViewDataBinding {

    public static final int NONE;

    @NonNull
    public final AppCompatImageView statusIcon;

    /**
     * Assigned by the concrete setPerformance.
     */
    public Performance performance;

    static {
        NONE = 0;
    }

    public PerformanceItemBinding2(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView statusIcon, LinearLayout textLayout, AppCompatImageView chiefImage,
            LinearLayout infoRightLayout, LinearLayout infoLayout) {
        super(bindingComponent, root, localFieldCount);
        this.statusIcon = statusIcon;
    }

    public abstract void setPerformance(@Nullable Performance performance);

}
