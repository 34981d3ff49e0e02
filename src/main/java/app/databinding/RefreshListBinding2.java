/*
 * Abstract base for a refreshable participant list. It holds a nested header binding, the recycler
 * view, the refresh layout and an empty-state text, and a subclass takes the ParticipantViewModel
 * through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.stage.ParticipantViewModel;

public abstract class RefreshListBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public ParticipantViewModel viewModel;

    /**
     * A nested binding for the header layout, so its views are reached through its own fields.
     */
    public final StatsBinding header;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final MaterialTextView emptyText;

    /**
     * The firstText argument is accepted but not stored in any field.
     */
    public RefreshListBinding2(Object component, View rootView, int index, StatsBinding header, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialTextView firstText, MaterialTextView emptyText) {
        super(component, rootView, index);
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    /**
     * Implemented by the subclass, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(ParticipantViewModel viewModel);

}
