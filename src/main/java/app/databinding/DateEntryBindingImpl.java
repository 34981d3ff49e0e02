/*
 * Binds a dated entry card. The card's click is routed through a BindingClickListener to the
 * GagListener stored on the binding. The constructor maps five view slots once, fills the text
 * fields, then calls invalidateAll. The first executeBindings pass then attaches the click
 * listener. Setting the gag or the listener only marks dirty bits, because onClick reads both
 * fields when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Gag;

import callback.BindingClickListener;
import app.feed.GagListener;

public class DateEntryBindingImpl extends DateEntryBinding implements BindingClickListener.ClickCallback {


    /**
     * Maps layout view ids to slots 1 to 4 of the mapped array, and slot 0 is the root card. The
     * constructor's casts must use the same numbers: txt_day is 1, txt_month 2, txt_day_week 3 and
     * txt_content 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_day, 1);
        sViewsWithIds.put(R.id.txt_month, 2);
        sViewsWithIds.put(R.id.txt_day_week, 3);
        sViewsWithIds.put(R.id.txt_content, 4);
    }


    /**
     * Bits used here are 0x1 for a new gag, 0x2 for a new listener and 0x4 for a full invalidate.
     */
    public long dirtyFlags = -1;

    public final MaterialCardView dayCard;

    public final View.OnClickListener cardClickListener;
    public DateEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, covering the root plus the four entries in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The views are mapped once and handed over here.
    private DateEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, content, day, day of week, month, which is 4,
        // 1, 3, 2.
        super(bindingComponent, root, 0, (MaterialTextView) bindings[4], (MaterialTextView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);
        this.dayCard = (MaterialCardView) bindings[0];
        this.dayCard.setTag(null);
        // Lets the binding be found again from its root view through the data-binding tag.
        root.setTag(R.id.dataBinding, this);
        // listeners
        cardClickListener = new BindingClickListener(this, 1);
        // Sets bit 0x4, and that bit is the only one executeBindings acts on.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set by another thread during this
        // pass are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only a full invalidate attaches the listener. A new gag or listener needs no view change
        // here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.dayCard.setOnClickListener(cardClickListener);
        }

    }

    @Override
    public void setDayListener(GagListener listener) {
        this.dayListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setGag(Gag gag) {
        this.gag = gag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }


    @Override
    public final void onClick(int sourceId, View view) {
        boolean flag;
        // Both fields are read when the click happens, so the latest values set are used. A null
        // gag is passed on unchanged.
        Gag gag = this.gag;
        GagListener dayListener = this.dayListener;

        flag = dayListener != null;

        // With no listener set, a click does nothing.
        if (flag) {
            dayListener.onGag(gag);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so no change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 takes a GagListener and id 9 takes a Gag. A value of the wrong type fails the cast,
        // and any other id returns false.
        if (7 == variableId) {
            setDayListener((GagListener) variable);
        } else if (9 == variableId) {
            setGag((Gag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
