/*
 * Abstract base for the profile edit layout's binding. The constructor stores the five view
 * references that its concrete subclass maps from the inflated layout, and setViewModel is left to
 * that subclass. The static bind method asks ViewDataBinding for the binding of an already
 * inflated view and casts the result to this base type, so the view must come from the layout
 * named in that call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.club.PerformanceViewModel;

/**
 * Base binding for the profile edit layout: five views fixed at construction and one
 * PerformanceViewModel variable.
 */
public abstract class EditProfileBinding extends ViewDataBinding {

    public static final int NONE;

    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final TextInputEditText inputEdit;
    @NonNull
    public final MaterialTextView hintText;

    /**
     * Null until a concrete setViewModel assigns one.
     */
    public PerformanceViewModel viewModel;

    static {
        NONE = 0;
    }

    public EditProfileBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout constraintLayout, MaterialTextView titleText, MaterialTextView subtitleText,
            TextInputEditText inputEdit, MaterialTextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputEdit = inputEdit;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable PerformanceViewModel viewModel);

    /** Binds a view inflated from R.layout.fragment_stage_form. */
    public static EditProfileBinding bind(View view) {
        return (EditProfileBinding) ViewDataBinding.bind(null, view, com.brivavo.boarstar.R.layout.fragment_stage_form);
    }

}
