/*
 * Abstract binding for a performance card that keeps a thumbnail, a title and a date view, bound
 * from a Performance through setPerformance. The constructor also receives a creator group layout
 * but stores no field for it.
 */
package app.databinding;

import android.view.View;

public abstract class PerformanceCardBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultIndex = 0;
    /**
     * Holds the last performance passed to setPerformance, and is null before the first call.
     */
    public com.brivavo.boarstar.data.Performance mPerformance;
    public final androidx.appcompat.widget.AppCompatImageView thumbnail;
    public final com.google.android.material.textview.MaterialTextView title;
    public final com.google.android.material.textview.MaterialTextView date;

    public PerformanceCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout creatorGroup
        , androidx.appcompat.widget.AppCompatImageView thumbnail
        , com.google.android.material.textview.MaterialTextView title
        , com.google.android.material.textview.MaterialTextView date
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.title = title;
        this.date = date;
    }

    public abstract void setPerformance(com.brivavo.boarstar.data.Performance Performance);

}
