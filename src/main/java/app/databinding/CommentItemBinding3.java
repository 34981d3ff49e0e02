/*
 * Abstract base for a comment row binding. The constructor assigns each view once to a final
 * field, and the subclass fills comment and userProfile through setComment and setUserProfile. The
 * parameter order differs from the field order (both images come before the layouts, and the
 * layouts before the texts), so a subclass must pass its views in the constructor's order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Comment;
import app.click.CommentActionListener;

public abstract class CommentItemBinding3 extends ViewDataBinding {

    /**
     * Public and mutable; stays null until setUserProfile runs.
     */
    public CommentActionListener userProfile;
    public Comment comment;

    public final ConstraintLayout firstLayout;
    public final AppCompatImageView firstImage;
    public final MaterialTextView firstText;
    public final LinearLayout secondLayout;
    public final AppCompatImageView secondImage;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    public final ConstraintLayout thirdLayout;
    public final MaterialTextView fourthText;
    public final MaterialTextView fifthText;
    public final MaterialTextView sixthText;

    /**
     * index is passed straight to ViewDataBinding as the observed-field count, as in the other
     * bindings here.
     */
    public CommentItemBinding3(Object component, View rootView, int index,
                                 AppCompatImageView firstImage,
                                 AppCompatImageView secondImage,
                                 ConstraintLayout firstLayout,
                                 LinearLayout secondLayout,
                                 ConstraintLayout thirdLayout,
                                 MaterialTextView firstText,
                                 MaterialTextView secondText,
                                 MaterialTextView thirdText,
                                 MaterialTextView fourthText,
                                 MaterialTextView fifthText,
                                 MaterialTextView sixthText) {
        super(component, rootView, index);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    /**
     * Implemented by the subclass, which stores the comment and schedules a rebind of the views
     * that show it.
     */
    public abstract void setComment(Comment data);

    public abstract void setUserProfile(CommentActionListener listener);

}
