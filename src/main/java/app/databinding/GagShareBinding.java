/*
 * Declares the view holder for a shareable card showing a Gag. It keeps eight of the layout's
 * views as final fields and exposes gag as a @Bindable variable that GagShareBindingImpl writes
 * into text views. The three image views and the txtAppLabel and txtGagLabel arguments are taken
 * by the constructor but not kept.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Gag;

public abstract class GagShareBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnShare;
    @NonNull
    public final MaterialTextView txtApp;
    @NonNull
    public final MaterialTextView txtDay;
    @NonNull
    public final MaterialTextView txtDayWeek;
    @NonNull
    public final MaterialTextView txtGag;
    @NonNull
    public final MaterialTextView txtMonth;
    /**
     * Not marked nullable, yet setGag accepts null, and the subclass then sets each bound text to
     * null.
     */
    @Bindable
    public Gag gag;
    @NonNull
    public final View guideline;
    @NonNull
    public final View viewDivider;

    /**
     * Arguments are positional and must match the casts in GagShareBindingImpl; guideline and
     * viewDivider are kept as plain View.
     */
    public GagShareBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton btnShare, View guideline,
                              AppCompatImageView imageSix, AppCompatImageView imageSixRight,
                              AppCompatImageView imageTrebleSlash, MaterialTextView txtAppLabel,
                              MaterialTextView txtGag, MaterialTextView txtDay,
                              MaterialTextView txtMonth, MaterialTextView txtGagLabel,
                              MaterialTextView txtDayWeek, MaterialTextView txtApp,
                              View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.btnShare = btnShare;
        this.guideline = guideline;
        this.txtGag = txtGag;
        this.txtDay = txtDay;
        this.txtMonth = txtMonth;
        this.txtDayWeek = txtDayWeek;
        this.txtApp = txtApp;
        this.viewDivider = viewDivider;
    }

    /**
     * The implementation stores the gag, sets its flag bit and schedules a rebind.
     */
    public abstract void setGag(Gag gag);
}
