/*
 * Binds one performance item, supplied as a PerformanceViewModel, to a layout made of several root
 * views. setItem stores the model and requests a rebind. executeBindings reads the Performance
 * held in the model's ObservableField and registers that field, so a later set on it comes back
 * through onFieldChange. It then writes the name, building, date range, creator name, WeChat id,
 * description and type icon into the views. Three dirty bits feed one mask: 0x1 means the observed
 * field changed, 0x2 the item was replaced, and 0x4 everything was invalidated; any of them reruns
 * the whole update.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.collecting.ActionClickListener;
import app.viewmodel.PerformanceViewModel;
import app.util.TextEllipsisUtils;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.User;

import java.util.Calendar;

public class PerformanceItemBinding3 extends StatsBinding {

    // views
    public final View separatorView;
    public final MaterialTextView typeView;
    public final MaterialTextView descriptionView;
    public final MaterialTextView nameView;
    // values
    public long dirtyFlags = -1L;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the share view is listed by id, at slot 14 of the 15-entry array that mapBindings
        // fills.
        sViewsWithIds.put(R.id.share_view, 14);
    }

    public PerformanceItemBinding3(DataBindingComponent bindingComponent,
                                   View[] rootViews) {
        this(bindingComponent, rootViews,
                ViewDataBinding.mapBindings(bindingComponent, rootViews, 15, null, sViewsWithIds));
    }

    private PerformanceItemBinding3(DataBindingComponent bindingComponent,
                                    View[] rootViews,
                                    Object[] bindings) {
        // rootViews[0] acts as the root. The local field count is 1 because exactly one
        // observable, the performance field, is registered, as local id 0.
        super(bindingComponent,
                rootViews[0] /*root*/,
                1,
                (LinearLayout) bindings[11],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[10],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[9],
                (com.google.android.material.button.MaterialButton) bindings[14]);

        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.typeView = ((MaterialTextView) bindings[1]);
        this.typeView.setTag(null);
        this.descriptionView = ((MaterialTextView) bindings[12]);
        this.descriptionView.setTag(null);
        this.separatorView = ((View) bindings[13]);
        this.separatorView.setTag(null);
        this.nameView = ((MaterialTextView) bindings[2]);
        this.nameView.setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        ((ConstraintLayout) bindings[5]).setTag(null);
        this.landingView.setTag(null);
        this.inviteView.setTag(null);
        this.txtTitle.setTag(null);
        this.txtValue.setTag(null);
        this.txtLabel.setTag(null);
        this.txtUnit.setTag(null);
        // Every root view carries the tag, so a binding lookup from any of them finds this
        // instance.
        for (View view : rootViews) {
            view.setTag(R.id.dataBinding, this);
        }
        this.invalidateAll();
    }

    @Override
    public void setItem(PerformanceViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // 0x2 records that the item was replaced. It falls inside the 0x7 mask, so the next
            // pass rereads everything from the new model.
            dirtyFlags |= 0x2L;
        }
        // 12 is the same id that setVariable dispatches to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change arriving during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PerformanceViewModel item = this.item;
        ObservableField<Performance> performanceField = null;
        Performance performance = null;

        java.lang.String performanceAddress = null;
        User performanceBoss = null;
        java.lang.String performanceDescription = null;
        java.lang.String performanceName = null;
        int performanceType = 0;
        Calendar performanceDate = null;
        java.lang.String performanceWeChatId = null;
        java.lang.String bossName = null;
        boolean isType = false;
        boolean isDesc = false;
        Calendar dateTo = null;
        int descLength = 0;
        Drawable typeIcon = null;

        if ((dirtyFlags & 0x7L) != 0L) {

            if (item != null) {
                // read item.performance
                performanceField = item.getPerformance();
            }
            // This is called even when the field is null. A replaced or removed item therefore
            // drops the listener on the old field, and only the current field reports changes.
            updateRegistration(0, performanceField);


            if (performanceField != null) {
                // read item.performance.get()
                performance = performanceField.get();
            }


            if (performance != null) {
                // read item.performance.get().building
                performanceAddress = performance.getBuilding();
                // read item.performance.get().creator
                performanceBoss = performance.getCreator();
                // read item.performance.get().description
                performanceDescription = performance.getDescription();
                // read item.performance.get().name
                performanceName = performance.getName();
                // read item.performance.get().type
                performanceType = performance.getType();
                // read item.performance.get().startCalendar()
                performanceDate = performance.startCalendar();
                // read item.performance.get().weChatId
                performanceWeChatId = performance.getWeChatId();
                // read item.performance.get().endCalendar()
                dateTo = performance.endCalendar();
            }


            if (performanceBoss != null) {
                // read item.performance.get().creator.name
                bossName = performanceBoss.getName();
            }


            // read item.performance.get().type > 0
            isType = (performanceType) > (0);
            // read item.performance.get().type == 1
            boolean isBanquet = (performanceType) == (1);
            if ((dirtyFlags & 0x7L) != 0L) {
                if (isBanquet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read item.performance.get().description.length()
            descLength = (performanceDescription) != (null) ? (performanceDescription).length() : 0;
            // Type 1 gets the business icon. Every other type, including the 0 left by a missing
            // performance, gets the open-mic icon.
            if (isBanquet) {
                typeIcon = AppCompatResources.getDrawable(this.typeView.getContext(), R.drawable.ic_business);
            } else {
                typeIcon = AppCompatResources.getDrawable(this.typeView.getContext(), R.drawable.ic_open_mic);
            }

            // read item.performance.get().description.length() > 0
            isDesc = (descLength) > (0);
        }
        if ((dirtyFlags & 0x7L) != 0L) {

            // The container is visible only for a non-empty description. A null description counts
            // as length 0, so both null and "" give isDesc false and hide it.
            VisibilityAdapter.setVisible(this.container, isDesc);

            // setCompoundDrawablesRelative draws a drawable at bounds it already has, so they are
            // applied before the call.
            TextSetter.setBounds(typeIcon);
            // Only the start drawable is replaced; the top, end and bottom drawables are read back
            // and kept.
            Drawable[] compoundDrawables = this.typeView.getCompoundDrawablesRelative();
            this.typeView.setCompoundDrawablesRelative(typeIcon, compoundDrawables[1], compoundDrawables[2],
                    compoundDrawables[3]);

            // The type view is shown only for a type above 0, though its icon is set either way.
            VisibilityAdapter.setVisible(this.typeView, isType);

            TextViewBindingAdapter.setText(this.descriptionView, performanceDescription);

            // a description wider than the screen minus the margin gets an arrow and a click listener
            float margin = this.descriptionView.getResources().getDimension(R.dimen.dimen_115dp);
            // The null and empty check skips measuring. Example: on a 1080-pixel-wide screen where
            // dimen_115dp is 301.875 px, the cast truncates the margin to 301, and the text is
            // measured against 779 pixels.
            if (performanceDescription != null && performanceDescription.length() != 0
                    && TextEllipsisUtils.exceedsWidth(this.descriptionView, performanceDescription, "", 0,
                    this.descriptionView.getContext().getResources().getDisplayMetrics().widthPixels - (int) margin)) {
                this.descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_7dp, 0);
                this.descriptionView.setOnClickListener(
                        new ActionClickListener(this.descriptionView, performanceDescription));
            } else {
                // Clearing both the arrow and the listener stops a description that now fits from
                // keeping them from an earlier pass.
                this.descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.descriptionView.setOnClickListener(null);
            }

            TextViewBindingAdapter.setText(this.nameView, performanceName);

            TextViewBindingAdapter.setText(this.txtTitle, performanceAddress);

            // Start and end come from startCalendar and endCalendar, and both are null when there
            // is no performance.
            ResourceAdapter.setDateRange(this.txtValue, performanceDate, dateTo);

            TextViewBindingAdapter.setText(this.txtLabel, bossName);

            TextViewBindingAdapter.setText(this.txtUnit, performanceWeChatId);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets rather than ORs, dropping other pending bits. Nothing is lost, because 0x4
            // alone already selects the full update.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast is unchecked; local id 0 is only ever registered with the performance
                // field.
                return onChangeItemItem((ObservableField<Performance>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemItem(ObservableField<Performance> ItemItem, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField.set sends. Setting 0x1
        // marks the data dirty, and returning true makes ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 12 returns false, so the caller knows it was not handled. A value of
        // the wrong type for id 12 fails the cast.
        if (12 == variableId) {
            setItem((PerformanceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
