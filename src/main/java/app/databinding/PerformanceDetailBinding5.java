/*
 * Binds a Performance into a card that embeds a second binding for an included performance_item
 * layout. setPerformance sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads the
 * status and the creator's uri and name, then fills the creator image, the title and the status
 * views. It also hands the same performance to the included binding and runs that binding's
 * pending work at once. Pending and invalidation state are forwarded to the included binding, so
 * this card counts as dirty whenever the child is.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;

public class PerformanceDetailBinding5 extends PerformanceItemBinding4 {

    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 4 hosts an include of the performance_item layout, whose binding is
        // stored in slot 5 of the seven-slot array.
        includes.setIncludes(4, new String[]{"performance_item"}, new int[]{5}, new int[]{R.layout.performance_item});
    }

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // creatorGroup has no binding expression, so it is found by id and stored in slot 6.
        viewIds.put(R.id.creatorGroup, 6);
    }

    public final PerformanceBindingBase performanceItem;

    public long dirtyFlags = -1L;

    public PerformanceDetailBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private PerformanceDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (AppCompatImageView) bindings[2]
                , (LinearLayout) bindings[4]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[1]
        );
        this.imageView.setTag(null);
        this.contentLayout.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.performanceItem = (PerformanceBindingBase) bindings[5];
        if (this.performanceItem != null) {
            // Makes this binding the container of the child, so the child's rebind requests are
            // routed through this binding.
            setContainedBinding(this.performanceItem);
        }
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This call must come after performanceItem is assigned, because invalidateAll calls into
        // it.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPerformance(Performance performance) {
        this.performance = performance;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        User performanceCreator = null;
        Uri performanceCreatorUri = null;
        int performanceStatus = 0;
        String performanceCreatorName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Performance performance = this.performance;
        if ((dirtyFlags & 0x3L) != 0) {
            if (performance != null) {
                // With a null performance, status stays 0 and the creator stays null. A null
                // creator then leaves both the name and the uri null.
                performanceStatus = performance.getStatus();
                performanceCreator = performance.getCreator();
            }
            if (performanceCreator != null) {
                performanceCreatorUri = performanceCreator.uri();
                performanceCreatorName = performanceCreator.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageAdapter.loadImage(this.imageView, performanceCreatorUri);
            // Runs on every pass that matches 0x3, and pushes the same object into the included
            // binding.
            this.performanceItem.setPerformance(performance);
            TextViewBindingAdapter.setText(this.titleText, performanceCreatorName);
            ResourceAdapter.setStatus(this.subtitleText, performanceStatus);
        }
        // Sits outside the flag check, so the child's own pending changes are applied even when
        // this card has no dirty bits.
        executeBindingsOn(performanceItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included item makes this card report pending as well.
        if (performanceItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 mask, so the next pass rebinds everything.
            dirtyFlags = 0x2;
        }
        // Also invalidates the child, so a full refresh reaches the included item too.
        performanceItem.invalidateAll();
        requestRebind();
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
