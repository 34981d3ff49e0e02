package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.viewmodel.PerformanceViewModel;

/**
 * Base of the stats block binding. ContainerBinding also embeds it as headerBinding.
 */
public abstract class StatsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialTextView txtLabel;
    @NonNull
    public final MaterialTextView txtUnit;
    @NonNull
    public final MaterialTextView txtValue;
    /**
     * Null until setItem is called. setItem accepts null, so bound code must cope with a missing
     * item.
     */
    @Nullable
    public PerformanceViewModel item;
    @NonNull
    public final MaterialTextView txtTitle;

    public StatsBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container, MaterialTextView txtTitle,
                           MaterialTextView txtValue, MaterialTextView txtLabel,
                           MaterialTextView txtUnit) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
        this.txtLabel = txtLabel;
        this.txtUnit = txtUnit;
    }

    public abstract void setItem(@Nullable PerformanceViewModel item);
}
