/*
 * Abstract binding for the performance landing layout. It keeps the included StatsBinding and a
 * PerformanceViewModel slot, and bind casts the binding made for a view of that layout to this
 * type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

import app.viewmodel.PerformanceViewModel;

/**
 * Base wrapping a StatsBinding together with a PerformanceViewModel. STATE_IDLE is declared
 * here as 0.
 */
public abstract class PerformanceContentBinding extends ViewDataBinding {

    public static final int STATE_IDLE = 0;

    public final StatsBinding performanceCommon;

    /**
     * Not assigned in this class, so it stays null until a subclass sets it.
     */
    public PerformanceViewModel viewModel;

    public PerformanceContentBinding(Object bindingComponent, View root, int localFieldCount
            , StatsBinding performanceCommon
    ) {
        super(bindingComponent, root, localFieldCount);

        this.performanceCommon = performanceCommon;
    }


    public abstract void setViewModel(PerformanceViewModel ViewModel);

    /** Binds a view inflated from R.layout.fragment_performance_club_view_landing. */
    public static PerformanceContentBinding bind(View view) {
        // The cast throws ClassCastException if the returned binding is of another type.
        return (PerformanceContentBinding) ViewDataBinding.bind(null, view, R.layout.fragment_performance_club_view_landing);
    }
}
