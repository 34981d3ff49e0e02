/*
 * Abstract binding for a refreshable comment list screen. It exposes back and retry buttons, a
 * RecyclerView inside a SmartRefreshLayout, an empty-state text and a nested StatsBinding, and
 * holds a ParticipantViewModel set through an abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.stage.ParticipantViewModel;

public abstract class CommentListBinding3 extends ViewDataBinding {

    public static final int sDefaultFlag;
    static {
        sDefaultFlag = 0;
    }

    public final com.google.android.material.textview.MaterialTextView emptyText;
    public final StatsBinding includedLayout;
    public final com.google.android.material.button.MaterialButton backButton;
    public final com.google.android.material.button.MaterialButton retryButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public ParticipantViewModel viewModel;

    /**
     * Arguments must come in this positional order, which differs from the field order. The
     * StatsBinding argument named layout is stored as includedLayout, and hintText is accepted but
     * not stored.
     */
    public CommentListBinding3(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton backButton
        , com.google.android.material.button.MaterialButton retryButton
        , StatsBinding layout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.google.android.material.textview.MaterialTextView hintText
        , com.google.android.material.textview.MaterialTextView emptyText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.includedLayout = layout;
        this.backButton = backButton;
        this.retryButton = retryButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
    public abstract void setViewModel(ParticipantViewModel ViewModel);
}
