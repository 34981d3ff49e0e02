/*
 * Holds a stats panel's views: a container with title, value, label and unit texts, two
 * LinearLayout rows, a share button, and a nullable PerformanceViewModel item assigned through
 * setItem. ContainerBinding embeds one of these as headerBinding, so these fields are also reached
 * through that binding. Every view passed to the constructor is kept.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewmodel.PerformanceViewModel;

public abstract class StatsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialTextView txtLabel;
    @NonNull
    public final MaterialTextView txtUnit;
    @NonNull
    public final MaterialTextView txtValue;
    @Nullable
    public PerformanceViewModel item;
    @NonNull
    public final MaterialTextView txtTitle;
    /** The clickable rows: the creator (landingView), the WeChat id (inviteView) and share. */
    @NonNull
    public final LinearLayout landingView;
    @NonNull
    public final LinearLayout inviteView;
    @NonNull
    public final MaterialButton shareView;

    /**
     * The positional order, title before value, label and unit, differs from the field declaration
     * order, so callers must follow the parameter list.
     */
    public StatsBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container, MaterialTextView txtTitle,
                           MaterialTextView txtValue, MaterialTextView txtLabel,
                           MaterialTextView txtUnit, LinearLayout landingView,
                           LinearLayout inviteView, MaterialButton shareView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
        this.txtLabel = txtLabel;
        this.txtUnit = txtUnit;
        this.landingView = landingView;
        this.inviteView = inviteView;
        this.shareView = shareView;
    }

    public abstract void setItem(@Nullable PerformanceViewModel item);
}
