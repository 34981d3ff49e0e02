/*
 * Abstract data-binding base for a dated entry row that exposes four text views plus a bound Gag
 * and GagListener. A subclass's setters store these two variables and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Gag;

import app.feed.GagListener;

public abstract class DateEntryBinding extends ViewDataBinding {
    /**
     * Public and non-final, so the setters below can replace it and click handling can read it
     * later.
     */
    public Gag gag;
    public GagListener dayListener;

    public final MaterialTextView txtContent;

    public final MaterialTextView txtDay;

    public final MaterialTextView txtDayWeek;

    public final MaterialTextView txtMonth;


    public DateEntryBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView txtContent, MaterialTextView txtDay, MaterialTextView txtDayWeek, MaterialTextView txtMonth) {
        super(bindingComponent, root, localFieldCount);

        this.txtContent = txtContent;
        this.txtDay = txtDay;
        this.txtDayWeek = txtDayWeek;
        this.txtMonth = txtMonth;


    }
    /**
     * Stores the listener that the card click reports the current gag to.
     */
    public abstract void setDayListener(GagListener dayListener);

    public abstract void setGag(Gag gag);


}
