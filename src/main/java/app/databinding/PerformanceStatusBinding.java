/*
 * Binds a performance status screen. The status text is taken from an observable Performance held
 * by the view model, and the view model is also passed to an included common layout. Dirty bits
 * record what changed: 0x1 the included binding, 0x2 the status field, 0x4 a new view model, 0x8 a
 * full invalidate. executeBindings uses bit masks to update only the affected views, then runs the
 * include's own pending bindings. The pending state and invalidation cover both this binding and
 * the include.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;

import app.viewmodel.PerformanceViewModel;

public class PerformanceStatusBinding extends PerformanceContentBinding {
    /**
     * Four mapped slots: the root, the layout that holds the include, the status text, and the
     * include's binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    static {
        // The include's binding sits in slot 3, which the constructor reads as
        // StatsBinding. These two indices must stay equal.
        sIncludes.setIncludes(1, new String[]{"performance_common"}, new int[]{3}, new int[]{R.layout.performance_common});
    }

    public final MaterialTextView statusText;

    /**
     * All bits are set, so hasPendingBindings() reports pending work until o() replaces the value with 0x8.
     */
    public long dirtyFlags = -1;

    public PerformanceStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    // The views are mapped once and handed over here.
    private PerformanceStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observable slot 0 for the include and slot 1 for the status
        // field.
        super(bindingComponent, root, 2, (StatsBinding) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.statusText = (MaterialTextView) bindings[2];
        this.statusText.setTag(null);
        // Links the include to this binding, so the include rebinds as part of this one.
        if (this.performanceCommon != null) {
            setContainedBinding(this.performanceCommon);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (performanceCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x8L;
        }
        // The include is invalidated as well, so the next pass rebinds it from scratch too.
        performanceCommon.invalidateAll();
            requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler. A slot that is not handled returns false, so the
        // change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePerformanceCommon((StatsBinding) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((ObservableField<Performance>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePerformanceCommon(StatsBinding performanceCommon, int fieldId) {
        // A fieldId of 0 means the whole object changed. Other property ids leave the flags
        // unchanged and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelStatus(ObservableField<Performance> viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes made during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<Performance> viewModelStatus = null;
        int performanceStatus = 0;
        Performance viewModelStatusGet = null;
        PerformanceViewModel viewModel = this.viewModel;

        // 0xe is 0x2, 0x4 and 0x8 together. For example, after setViewModel alone the flags are
        // 0x4, which matches this mask, so the status is read again.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getPerformance();
                }
                // Points observable slot 1 at the current field, so a later change to it sets bit
                // 0x2 through onFieldChange.
                updateRegistration(1, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.get()
                    viewModelStatusGet = viewModelStatus.get();
                }


                // If the view model, the field or its value is null, the status stays 0.
                if (viewModelStatusGet != null) {
                    // read viewModel.status.get().status
                    performanceStatus = viewModelStatusGet.getStatus();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ResourceAdapter.setStatus(this.statusText, performanceStatus);
        }
        // 0xc is 0x4 and 0x8, so the include gets the item again only for a new view model or a
        // full invalidate. A status change alone (0x2) skips this step.
        if ((dirtyFlags & 0xcL) != 0) {
            this.performanceCommon.setItem(viewModel);
        }
        // Runs after setItem, so the include applies the new item in this same pass.
        executeBindingsOn(this.performanceCommon);
    }
    /**
     * Sets the variable
     * @param viewModel the viewModel for this binding
     */
    @Override
    public void setViewModel(PerformanceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Id 12 is the same id that setVariable accepts.
        notifyPropertyChanged(12);
            requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((PerformanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
