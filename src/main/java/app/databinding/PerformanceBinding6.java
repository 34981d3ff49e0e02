/*
 * Binds one Performance to four label-and-value rows of text views spread over several root views.
 * Labels come from string resources with a ":" argument and are set only on a full invalidation
 * (bit 0x2). Values follow setPerformance (bit 0x1). executeBindings reads and clears both bits at
 * the start of each pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Performance;

import java.util.Calendar;


public class PerformanceBinding6 extends PerformanceBindingBase {

    /**
     * Bit 0x1 marks a new performance from setPerformance, and bit 0x2 marks a full invalidation.
     */
    public long dirtyFlags;
    public final MaterialTextView typeLabel;
    public final MaterialTextView addressLabel;
    public final MaterialTextView addressValue;
    public final MaterialTextView typeValue;
    public final MaterialTextView timeLabel;
    public final MaterialTextView timeValue;
    public final MaterialTextView nameLabel;
    public final MaterialTextView nameValue;

    public PerformanceBinding6(DataBindingComponent bindingComponent, View[] views) {
        // mapBindings walks every root in views into a twelve-slot array. With no id map, the
        // slots come from the views tagged in the layout, and slot 0, a LinearLayout, is the last
        // view passed to the base class.
        this(bindingComponent, views,
                ViewDataBinding.mapBindings(bindingComponent, views, 12, null, null));
    }

    private PerformanceBinding6(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 0, (LinearLayout) bindings[9], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[0]);

        // invalidateAll below replaces this with 0x2. Because mask 0x3 also matches 0x2, the first
        // pass sets both the labels and the values.
        this.dirtyFlags = -1;

        firstLayout.setTag(null);
        typeLabel = (MaterialTextView) bindings[1];
        typeLabel.setTag(null);
        addressLabel = (MaterialTextView) bindings[10];
        addressLabel.setTag(null);
        addressValue = (MaterialTextView) bindings[11];
        addressValue.setTag(null);
        typeValue = (MaterialTextView) bindings[2];
        typeValue.setTag(null);
        timeLabel = (MaterialTextView) bindings[4];
        timeLabel.setTag(null);
        timeValue = (MaterialTextView) bindings[5];
        timeValue.setTag(null);
        nameLabel = (MaterialTextView) bindings[7];
        nameLabel.setTag(null);
        nameValue = (MaterialTextView) bindings[8];
        nameValue.setTag(null);
        secondLayout.setTag(null);
        thirdLayout.setTag(null);
        fourthLayout.setTag(null);
        // Each root gets the binding tag, so looking up the binding from any of them finds this
        // instance.
        for (View rootView : views) {
            rootView.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Performance performance = this.performance;
        java.lang.String performanceComposeAddress = null;
        java.lang.String typeValueAndroidStringBusinessShowTypeValueAndroidStringOpenMic = null;
        Calendar performanceStartCalendar = null;
        java.lang.String performanceName = null;
        Calendar performanceEndCalendar = null;

        // 1 when the performance type is 1 (business show), else 0
        int performanceTypeBusiness = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null performance, every value stays null and the type flag stays 0. The value
            // views are then cleared and the type shows the open_mic string.
            if (performance != null) {
                performanceComposeAddress = performance.composeAddress();
                performanceStartCalendar = performance.startCalendar();
                performanceEndCalendar = performance.endCalendar();

                performanceName = performance.getName();
                int performanceTypeIntInterface = performance.getType();
                performanceTypeBusiness = performanceTypeIntInterface == 1 ? 1 : 0;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= performanceTypeBusiness != 0 ? 8 : 4;
            }

            // Example: getType() returning 1 gives the business_show string; 0, 2 or any other
            // type gives open_mic.
            typeValueAndroidStringBusinessShowTypeValueAndroidStringOpenMic = performanceTypeBusiness != 0 ? typeValue.getResources().getString(R.string.business_show) : typeValue.getResources().getString(R.string.open_mic);
        }

        // The labels test only bit 0x2 because their text does not depend on the performance, so
        // setPerformance alone never rewrites them.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(typeLabel, typeLabel.getResources().getString(R.string.performance_type, ":"));
            TextViewBindingAdapter.setText(addressLabel, addressLabel.getResources().getString(R.string.performance_address, ":"));
            TextViewBindingAdapter.setText(timeLabel, timeLabel.getResources().getString(R.string.performance_time, ":"));
            TextViewBindingAdapter.setText(nameLabel, nameLabel.getResources().getString(R.string.performance_name, ":"));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(addressValue, performanceComposeAddress);
            TextViewBindingAdapter.setText(typeValue, typeValueAndroidStringBusinessShowTypeValueAndroidStringOpenMic);
            // The start and end calendars go to ResourceAdapter.setDateRange as a pair, and both
            // are null when there is no performance.
            ResourceAdapter.setDateRange(timeValue, performanceStartCalendar, performanceEndCalendar);
            TextViewBindingAdapter.setText(nameValue, performanceName);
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
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int setterId) {
        return false;
    }
    @Override
    public void setPerformance(Performance performance) {
        this.performance = performance;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property id 2 is the id that setVariable maps to the performance.
        notifyPropertyChanged(2);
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
