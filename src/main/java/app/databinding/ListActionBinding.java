/*
 * Abstract binding base for a layout with two buttons, an included stats binding, a list, a
 * content layout and a title and subtitle. The constructor keeps these view references in final
 * fields; subclasses provide setViewModel, and viewModel is a plain public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewmodel.PerformanceViewModel;

public abstract class ListActionBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public PerformanceViewModel viewModel;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final StatsBinding stats;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;


    /**
     * Each reference is stored once here and cannot be replaced later, since the fields are final.
     */
    public ListActionBinding(Object obj, View view, int i, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, StatsBinding statsBinding, ConstraintLayout constraintLayout2, RecyclerView recyclerView, MaterialTextView textView, MaterialTextView textView2) {
        super(obj, view, i);
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.stats = statsBinding;
        this.contentLayout = constraintLayout2;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Each concrete subclass supplies this; the base class never calls it.
     */
    public abstract void setViewModel(PerformanceViewModel viewModel);
}
