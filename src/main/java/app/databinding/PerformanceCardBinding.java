/*
 * Binds a Performance to a card that shows an image only for status 4 and hands the same
 * Performance to an included performance_item binding. Dirty bit 0x1 marks a new performance and
 * 0x2 a full rebind. executeBindings pushes the value to the child and then runs the child's
 * pending bindings, and hasPendingBindings and invalidateAll both reach into the child too.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.VisibilityAdapter;

import com.google.android.material.card.MaterialCardView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;

public class PerformanceCardBinding extends PerformanceItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    static {
        // IncludedLayouts sized to the 4 bindings slots; the layout at index 1 includes
        // performance_item, whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"performance_item"}, new int[]{3}, new int[]{R.layout.performance_item});
    }

    public final PerformanceBindingBase performanceItem;
    public long mDirtyFlags = -1L;
    
    public PerformanceCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, null));
    }

    private PerformanceCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
        , (AppCompatImageView) bindings[2]
        );
        this.imageView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.performanceItem = (PerformanceBindingBase) bindings[3];
        // Marking it contained routes any rebind the child requests up to this binding.
        setContainedBinding(this.performanceItem);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setPerformance(Performance performance) {
        this.performance = performance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Executes pending databinding ops.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean imageVisible = false;
        Performance performance = this.performance;
        int performanceStatus = 0;

        // A null performance leaves status 0, so the image is hidden; status 4 gives true, while
        // status 3 gives false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (performance != null) {
                    // read performance.status
                    performanceStatus = performance.getStatus();
                }

                // the image is shown only for status 4
                imageVisible = performanceStatus == 4;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            VisibilityAdapter.setVisible(this.imageView, imageVisible);
            this.performanceItem.setPerformance(performance);
        }
        // Runs outside the mask check, so the child's own pending changes are flushed on every
        // pass, even when this binding had no dirty bits for it.
        executeBindingsOn(this.performanceItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings flushes it.
        if (performanceItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well so its views are rewritten on the same pass.
        performanceItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPerformance((Performance) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
