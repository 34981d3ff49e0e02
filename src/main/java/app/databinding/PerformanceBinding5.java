/*
 * Binds a PerformanceViewModel to a refreshable list screen whose header includes a
 * performance_common layout, bound through StatsBinding. setModel and changes to the model's
 * observable performance set dirty bits. executeBindings then reads the performance status, feeds
 * it to the status text, toggles two views by status and passes the model to the included binding.
 * The include is registered as a contained binding, and its pending state and invalidation are
 * chained into this binding's hasPendingBindings and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.viewmodel.PerformanceViewModel;

public class PerformanceBinding5 extends RefreshListBinding6 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // There are twelve slots. The include sits inside the LinearLayout at slot 1, and its
        // binding goes into slot 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(
                1, new String[]{"performance_common"}, new int[]{5}, new int[]{
                        R.layout.performance_common});
        // Views looked up by id fill slots 6 to 11.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.btnAction, 6);
        VIEW_IDS.put(R.id.txtActors, 7);
        VIEW_IDS.put(R.id.txtNumber, 8);
        VIEW_IDS.put(R.id.refresh_layout, 9);
        VIEW_IDS.put(R.id.recyclerView, 10);
        VIEW_IDS.put(R.id.txtEmpty, 11);
    }
    public final MaterialTextView statusText;
    /**
     * Dirty bits: 0x1 means the included binding changed, 0x2 the observed performance field
     * changed, 0x4 a model was set, and 0x8 a full invalidation.
     */
    public long dirtyFlags = -1;

    public PerformanceBinding5(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, INCLUDES, VIEW_IDS));
    }

    private PerformanceBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 2 reserves local field 0 for the included binding and local field 1 for
        // the ObservableField<Performance> registered in executeBindings.
        super(bindingComponent, view, 2
                , (MaterialButton) bindings[6]
                , (StatsBinding) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (RecyclerView) bindings[10]
                , (SmartRefreshLayout) bindings[9]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[11]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[8]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.statusText = (MaterialTextView) bindings[3];
        this.statusText.setTag(null);
        // Makes this binding the container of the include, so the include's rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbarInclude);
        this.root.setTag(null);
        this.contentText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setModel(PerformanceViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // The bit is ORed in, so other pending bits stay set.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        PerformanceViewModel model;
        int status;
        boolean irrelevant;
        boolean ongoing;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model = this.model;
        // Mask 0xe means a performance change, a new model or a full invalidation forces the
        // status to be re-read; a change in the include alone (0x1) does not.
        if ((dirtyFlags & 0xeL) != 0) {

            ObservableField<Performance> performance = model != null ? model.getPerformance() : null;
            // Registers the field under local id 1 and replaces any earlier registration, so later
            // changes to it reach onFieldChange; with a null model the registration is dropped.
            updateRegistration(1, performance);

            Performance performanceValue = performance != null ? performance.get() : null;
            // Any null along model, field or value gives status 0, which matches neither case
            // below.
            status = performanceValue != null ? performanceValue.getStatus() : 0;
            // For example, status 4 passes true for contentText and false for root, status 2 the
            // reverse, and status 0 passes false for both.
            ongoing = status == 4;
            irrelevant = status == 2;
        } else {
            status = 0;
            ongoing = false;
            irrelevant = false;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            ResourceAdapter.setStatus(this.statusText, status);
            VisibilityAdapter.setVisible(this.root, irrelevant);
            VisibilityAdapter.setVisible(this.contentText, ongoing);
        }

        // Mask 0xc means only a new model or a full invalidation hands the model to the include.
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbarInclude.setItem(model);
        }

        // Runs the include's pending bindings after this binding's own, in the same pass.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending for this binding too.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }

        // The include is invalidated as well, so a full rebind refreshes both.
        this.toolbarInclude.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeTooBar((StatsBinding) object, fieldId);
            }
            case 1: {
                return onChangePerformance((ObservableField<Performance>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTooBar(StatsBinding ToolBar, int fieldId) {
        // fieldId 0 is the data binding id for a change of the whole object; any other property id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 is in neither mask of executeBindings, so it only leads to a pass in
                // which the include runs its own bindings.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePerformance(ObservableField<Performance> Performance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 is the id that setModel announces; any other id returns false.
        if (12 == variableId) {
            setModel((PerformanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
