/*
 * Abstract data-binding base for a header that includes a StatsBinding sub-layout beside a
 * container and a RecyclerView; a concrete subclass binds a ParticipantViewModel through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.stage.ParticipantViewModel;

public abstract class SubHeaderBinding extends ViewDataBinding {       public static final int DEFAULT_INDEX=0;

    public final ConstraintLayout container;
    public final StatsBinding subLayout;
    public final RecyclerView recyclerView;
    public ParticipantViewModel viewModel;

    public SubHeaderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, StatsBinding subLayout, RecyclerView recyclerView, MaterialTextView articleTotalTrue) {
        // subLayout is the included layout's own binding, stored beside the plain views.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.subLayout = subLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ParticipantViewModel viewModel);
}
