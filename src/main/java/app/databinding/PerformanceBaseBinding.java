/*
 * Abstract base for a performance screen binding that keeps only its root ConstraintLayout and an
 * included StatsBinding. The RecyclerView and text view it receives are not stored.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class PerformanceBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Holds the child binding passed in as viewStub6.
     */
    public final StatsBinding performanceCommon;
    public PerformanceBaseBinding(Object stage, View view
            , int localFieldCount, ConstraintLayout root, StatsBinding viewStub6
            , RecyclerView obtainList, MaterialTextView performanceAlbumList
    ) {
        super(stage, view, localFieldCount);
        this.rootLayout = root;
        this.performanceCommon = viewStub6;
    }
}
