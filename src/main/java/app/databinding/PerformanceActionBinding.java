/*
 * Declares the view references and the bindable PerformanceAction for a performance-action card,
 * leaving the bind logic to a subclass such as PerformanceDetailBinding2. The constructor takes a
 * content layout, a Flow helper, an avatar image and three text views in that order. It passes the
 * root and observed-field count to ViewDataBinding and keeps the layout, avatar and text views in
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.PerformanceAction;

public abstract class PerformanceActionBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView timeText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView contentText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView nameText;

    /**
     * The action to display; PerformanceDetailBinding2's setter stores it here, marks it dirty and
     * requests a rebind.
     */
    @Bindable
    public PerformanceAction performanceAction;

    public PerformanceActionBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
        @NonNull androidx.constraintlayout.helper.widget.Flow flow,
        @NonNull androidx.appcompat.widget.AppCompatImageView avatarImage,
        @NonNull com.google.android.material.textview.MaterialTextView timeText,
        @NonNull com.google.android.material.textview.MaterialTextView contentText,
        @NonNull com.google.android.material.textview.MaterialTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.contentText = contentText;
        this.nameText = nameText;
    }

    public abstract void setPerformanceAction(
        @Nullable PerformanceAction performanceAction);
}
