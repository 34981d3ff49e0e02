/*
 * Fills one performance card from a Performance object: its name, a start-to-end date range, a
 * composed address, and a status-icon flag that is true only when isSelf() returns 1.
 * setPerformance marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings reads every value
 * together when either bit is set. It sets the name and address labels only on a full rebind,
 * since they depend on resources alone.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;


public class PerformanceItemBindingImpl extends PerformanceItemBinding2  {

    /**
     * imageFlag, nameGroup, timeGroup and addressGroup are found by id at indexes 7 to 10 and go
     * to the superclass without tag changes.
     */
    public static final SparseIntArray sViewsWithIds;
    // views
    public final MaterialTextView nameText;
    public final MaterialTextView timeText;
    public final MaterialTextView nameLabel;
    public final MaterialTextView addressLabel;
    public final MaterialTextView addressText;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageFlag, 7);
        sViewsWithIds.put(R.id.nameGroup, 8);
        sViewsWithIds.put(R.id.timeGroup, 9);
        sViewsWithIds.put(R.id.addressGroup, 10);
    }

    public PerformanceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: 0 is the card root, 1 to 6 the views found by tag, and 7 to 10 the id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PerformanceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Of the views passed to the superclass, statusIcon is the only one whose tag is cleared
        // here.
        this.statusIcon.setTag(null);
        com.google.android.material.card.MaterialCardView _root = ((com.google.android.material.card.MaterialCardView) bindings[0]);
        _root.setTag(null);
        this.nameText = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.nameText.setTag(null);
        this.timeText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.timeText.setTag(null);
        this.nameLabel = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.nameLabel.setTag(null);
        this.addressLabel = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.addressLabel.setTag(null);
        this.addressText = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.addressText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the -1 start value with 0x2, so the first pass also sets the
        // labels.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Returns {@code true} if any {@link ViewDataBinding} has been invalidated
     * or {@code false} if all bindings validated.
     *
     * @return True if the UI has been invalidated due to a data change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so no field change triggers a rebind; a new
        // Performance must be set to refresh the card.
        return false;
    }

    @Override
    public void setPerformance(com.brivavo.boarstar.data.Performance Performance) {
        this.performance = Performance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Variable id 2 is the one setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PerformanceComposeAddress = null;
        java.lang.String PerformanceGetName = null;
        com.brivavo.boarstar.data.Performance performance = this.performance;
        java.util.Calendar PerformanceEndCalendar = null;
        java.util.Calendar PerformanceStartCalendar = null;
        int PerformanceIsSelf = 0;
        boolean PerformanceIsSelfInt1 = false;

        // All values come from one object and are read together; a null performance leaves them
        // null and isSelf at 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (performance != null) {

                        // read performance.composeAddress()
                        PerformanceComposeAddress = performance.composeAddress();


                        // read performance.startCalendar()
                        PerformanceStartCalendar = performance.startCalendar();


                        // read performance.endCalendar()
                        PerformanceEndCalendar = performance.endCalendar();


                        // read performance.getName()
                        PerformanceGetName = performance.getName();


                        // read performance.isSelf()
                        PerformanceIsSelf = performance.isSelf();

                }


                // read performance.isSelf() == 1
                PerformanceIsSelfInt1 = (PerformanceIsSelf) == (1);
        }
        // Example: isSelf() returning 1 gives statusIcon true, while 0 or a null performance gives
        // false. Name and address may be null and are passed through as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            VisibilityAdapter.setVisible(this.statusIcon, PerformanceIsSelfInt1);
            TextViewBindingAdapter.setText(this.nameText, PerformanceGetName);
            // The start and end calendars go to setDateRange together, so the range is formatted
            // in one call.
            ResourceAdapter.setDateRange(this.timeText, PerformanceStartCalendar, PerformanceEndCalendar);
            TextViewBindingAdapter.setText(this.addressText, PerformanceComposeAddress);
        }
        // Only bit 0x2 reaches this block, and only invalidateAll sets it. The labels take ":" as
        // their format argument, and setPerformance never rewrites them.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setText(this.nameLabel, this.nameLabel.getResources().getString(R.string.performance_name, ":"));
            TextViewBindingAdapter.setText(this.addressLabel, this.addressLabel.getResources().getString(R.string.performance_address, ":"));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 2 returns false and leaves the card unchanged.
        if (2 == variableId) {
            setPerformance((com.brivavo.boarstar.data.Performance) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
