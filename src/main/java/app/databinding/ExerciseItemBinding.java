/*
 * Binds one exercise row: an icon and three text views are kept as fields, and a nullable Exercise
 * is the row's variable, assigned by a subclass through setExercise.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Exercise;

public abstract class ExerciseItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgIcon;
    @NonNull
    public final MaterialTextView txtCount;
    @NonNull
    public final MaterialTextView txtName;
    @NonNull
    public final MaterialTextView txtUnit;
    @Nullable
    public Exercise exercise;

    /**
     * The container and txtUint arguments are accepted but not stored; txtCount and txtUnit come
     * from separate parameters and are the two count-related fields kept.
     */
    public ExerciseItemBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout container, AppCompatImageView imgIcon,
                                  MaterialTextView txtName, MaterialTextView txtUint,
                                  MaterialTextView txtCount, MaterialTextView txtUnit) {
        super(bindingComponent, root, localFieldCount);
        this.imgIcon = imgIcon;
        this.txtName = txtName;
        this.txtCount = txtCount;
        this.txtUnit = txtUnit;
    }

    public abstract void setExercise(@Nullable Exercise exercise);
}
