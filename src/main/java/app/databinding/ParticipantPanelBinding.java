/*
 * Stores the action and revoke buttons and the included StatsBinding as fields. The empty text
 * view passed to the constructor is not kept. The view model field is left for subclasses to fill
 * through setViewModel.
 */
package app.databinding;

import android.view.View;

import app.viewmodel.PerformanceViewModel;

/**
 * Abstract panel with action and revoke buttons over an included StatsBinding, bound
 * from a PerformanceViewModel.
 */
public abstract class ParticipantPanelBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultIndex = 0;
    public PerformanceViewModel mViewModel;
    public final com.google.android.material.button.MaterialButton btnAction;
    public final com.google.android.material.button.MaterialButton btnRevoke;
    public final StatsBinding participantPanel;

    public ParticipantPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnAction
        , com.google.android.material.button.MaterialButton btnRevoke
        , StatsBinding participantPanel
        , com.google.android.material.textview.MaterialTextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.btnRevoke = btnRevoke;
        // The included stats binding is kept so subclasses can bind it and run its bindings.
        this.participantPanel = participantPanel;
    }

    public abstract void setViewModel(PerformanceViewModel ViewModel);
}
