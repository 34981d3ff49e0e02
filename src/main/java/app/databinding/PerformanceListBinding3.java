/*
 * Binding for a container layout made of an included performance_common header binding, a back
 * button and an empty-state text. It watches the included header (slot 0), the view model's
 * performance ObservableField (slot 1) and the view model variable itself, each through one bit of
 * mDirtyFlags. executeBindings shows the back button only when the performance's join state is 1,
 * hands the view model to the header, and then runs the header's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;

import app.databinding.VisibilityAdapter;
import app.stage.ParticipantViewModel;

public class PerformanceListBinding3 extends ContainerBinding {

    /**
     * Describes one include: inside the view at slot 1, the performance_common layout is bound
     * into slot 3 of the 5-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewIdMap;
    public long mDirtyFlags = -1L;

    static {
        sViewIdMap = new SparseIntArray();
        // txtEmpty has no binding tag, so it is found by id and placed in slot 4.
        sViewIdMap.put(R.id.txtEmpty, 4);
        String[] strArray = new String[]{"performance_common"};
        int[] intArray = new int[]{3};
        int[] intArray2 = new int[]{R.layout.performance_common};
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, strArray, intArray, intArray2);
    }

    public PerformanceListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewIdMap));
    }

    private PerformanceListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 reserves the two listener slots that onFieldChange dispatches on.
        super(bindingComponent, root, 2, (com.google.android.material.button.MaterialButton) bindings[2], (StatsBinding) bindings[3], (com.google.android.material.textview.MaterialTextView) bindings[4]);
        this.btnBack.setTag(null);
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        linearLayout.setTag(null);
        // Links the included header binding to this one as its containing binding.
        setContainedBinding(this.headerBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in the included header also counts as pending for this binding.
        if (headerBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is the invalidate-all bit. The header is invalidated too, so both rebind
            // fully.
            mDirtyFlags = 8L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((StatsBinding) object, fieldId);
            case 1:
                return onChangeViewModelPerformance((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(StatsBinding headerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only fieldId 0 sets bit 0; other property ids from the header are ignored.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPerformance(ObservableField viewModelPerformance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 marks a new value in the performance field.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ParticipantViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks a new view model. Id 12 is the same variable id that setVariable maps
            // here.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ParticipantViewModel viewModel = this.viewModel;
        boolean joined = false;
        // Mask 0xe covers the performance field, the view model and invalidate-all, so a change to
        // any of them recomputes joined.
        if ((dirtyFlags & 0xeL) != 0) {
            Performance performance = null;
            ObservableField performanceField;
            if (viewModel != null) {
                performanceField = viewModel.getPerformance();
            } else {
                performanceField = null;
            }
            // Re-registering slot 1 moves the listener to the current model's field, or drops it
            // when the model or field is null.
            updateRegistration(1, performanceField);
            if (performanceField != null) {
                performance = (Performance) performanceField.get();
            }
            // A missing performance counts as join state 0, so the back button stays hidden; only
            // state 1 shows it.
            int joinState = performance != null ? performance.getJoinState() : 0;
            if (joinState == 1)
                joined = true;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            VisibilityAdapter.setVisible(btnBack, joined);
        }
        // With mask 0xc, the header receives the view model only when the model was replaced or
        // everything was invalidated, not on performance changes.
        if ((dirtyFlags & 0xcL) != 0) {
            headerBinding.setItem(viewModel);
        }
        // Runs the header's pending bindings right after this one, so both update in the same
        // pass.
        executeBindingsOn(headerBinding);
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
