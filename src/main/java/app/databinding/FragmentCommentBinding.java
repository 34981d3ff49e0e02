/*
 * Abstract base binding for a comment screen that exposes seven views as final public fields: an
 * action button, a text input, a flexbox, a constraint layout, an image, a text view and a
 * ViewPager2. A subclass passes the views to the constructor, which assigns each one once after
 * the base setup.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentCommentBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnAction;
    @NonNull
    public final TextInputEditText edtInput;
    @NonNull
    public final FlexboxLayout flexMoods;
    @NonNull
    public final ConstraintLayout layoutChildren;
    @NonNull
    public final AppCompatImageView imgAvatar;
    @NonNull
    public final MaterialTextView txtContent;
    @NonNull
    public final ViewPager2 pager;

    /**
     * dirty goes unchanged to ViewDataBinding. Each view argument should be non-null to match the
     * NonNull annotations on the fields it fills.
     */
    public FragmentCommentBinding(Object component, View root, int dirty, MaterialButton btnAction, TextInputEditText edtInput, FlexboxLayout flexMoods, ConstraintLayout layoutChildren, AppCompatImageView imgAvatar, MaterialTextView txtContent, ViewPager2 pager) {
        super(component, root, dirty);
        this.btnAction = btnAction;
        this.edtInput = edtInput;
        this.flexMoods = flexMoods;
        this.layoutChildren = layoutChildren;
        this.imgAvatar = imgAvatar;
        this.txtContent = txtContent;
        this.pager = pager;
    }

}
