/*
 * Declares the view references and the bindable PerformanceViewModel for an action-button layout,
 * leaving setViewModel and the bind pass to a subclass. The constructor hands the root and
 * observed-field count to ViewDataBinding, then keeps the button and the nested count binding in
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PerformanceViewModel;

/**
 * The count view is held as a nested StatsBinding rather than as a View.
 */
public abstract class ActionButtonBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;

    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    public final StatsBinding countView;

    /**
     * Public and non-final; nothing in this class assigns it, and null is a valid value.
     */
    @Bindable
    public PerformanceViewModel viewModel;

    public ActionButtonBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull com.google.android.material.button.MaterialButton actionButton,
        @NonNull StatsBinding countView,
        @NonNull com.google.android.material.textview.MaterialTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.countView = countView;
    }

    /**
     * Null is allowed for the PerformanceViewModel.
     */
    public abstract void setViewModel(
        @Nullable PerformanceViewModel viewModel);
}
