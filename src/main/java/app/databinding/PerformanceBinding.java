/*
 * Binds a performance screen to a view model. It reads the view model's observable performance,
 * derives two visibility decisions from the performance's status and join state, and passes the
 * view model to an included common layout. Dirty bits record what changed: 0x1 a change in the
 * included binding, 0x2 the performance field, 0x4 a new view model and 0x8 invalidateAll.
 * executeBindings adds 0x10 or 0x20 to its local copy. Each pass clears the bits under the lock,
 * updates the views, then runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;

import app.viewmodel.PerformanceViewModel;
import app.stage.ParticipantViewModel;

public class PerformanceBinding extends SubHeaderBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;
    public final MaterialTextView statusText;


    static {
        // Seven binding slots: the root at 0 and the linear layout at 1, which holds the include
        // of performance_common bound at slot 4. The status text is at 2 and the container at 3,
        // with the views found by id at 5 and 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[]{"performance_common"}, new int[]{4}, new int[]{R.layout.performance_common});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.txt, 5);
        viewIds.put(R.id.recyclerView, 6);
    }


    public PerformanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    private PerformanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observables: slot 0 for the included binding and slot 1 for the view model's
        // performance field.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[3], (StatsBinding) bindings[4],
                (RecyclerView) bindings[6], (MaterialTextView) bindings[5]);

        container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        statusText = (MaterialTextView) bindings[2];
        statusText.setTag(null);
        setContainedBinding(this.subLayout);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable ParticipantViewModel viewModel) {
        this.viewModel = (viewModel);
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Property id 12 is the one setVariable accepts.
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        subLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                StatsBinding statsBinding = (StatsBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableField field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long bindingFlags;
        synchronized (this) {
            bindingFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PerformanceViewModel viewModel = this.viewModel;
        // Mask 0xe omits 0x1. A change reported only by the included binding reads nothing here
        // and just leads to the included binding's own pass at the end.
        long changed = bindingFlags & 0xeL;
        boolean joinStateInRange = true;
        boolean showContainer = false;
        int joinState;
        boolean ended;
        boolean pastInvite;
        if (changed != 0L) {
            Performance performance = null;
            ObservableField performanceField;
            if (viewModel != null) {
                performanceField = viewModel.getPerformance();
            } else {
                performanceField = null;
            }
            // Re-registering slot 1 on each pass follows the current performance field. With a
            // null view model the slot is cleared.
            updateRegistration(1, performanceField);
            if (performanceField != null) {
                performance = (Performance) performanceField.get();
            }
            int status;
            // A null performance counts as status 0 and join state 0, so ended and pastInvite are
            // both false.
            if (performance != null) {
                status = performance.getStatus();
                joinState = performance.getJoinState();
            } else {
                joinState = 0;
                status = 0;
            }
            ended = status == 4;
            pastInvite = joinState > 2;
            if (changed != 0L) {
                if (pastInvite) {
                    bindingFlags |= 0x20L;
                } else {
                    bindingFlags |= 0x10L;
                }
            }
        } else {
            joinState = 0;
            ended = false;
            pastInvite = false;
        }
        // The container shows only for a join state from 3 to 5. For example, join state 4 sets
        // 0x20 and is below 6, so showContainer becomes true. Join state 7 is cut off by the upper
        // bound, and join state 2 never sets 0x20.
        if ((bindingFlags & 0x20L) == 0L || joinState >= 6) {
            joinStateInRange = false;
        }
        long visibilityChanged = 0xeL & bindingFlags;
        if (visibilityChanged != 0L && pastInvite) {
            showContainer = joinStateInRange;
        }
        if (visibilityChanged != 0L) {
            VisibilityAdapter.setVisible(this.container, showContainer);
            VisibilityAdapter.setGone(this.statusText, ended);
        }
        // Mask 0xc: the included layout is given the view model again only when a view model is
        // set or everything is invalidated.
        if ((bindingFlags & 0xcL) != 0L) {
            subLayout.setItem(viewModel);
        }
        ViewDataBinding.executeBindingsOn(subLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (subLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((ParticipantViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
