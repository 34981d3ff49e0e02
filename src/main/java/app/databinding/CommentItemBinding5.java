/*
 * Declares the view references and bindable inputs for a comment row, leaving the bind logic to a
 * subclass. The constructor passes the root and observed-field count to ViewDataBinding and stores
 * eleven views in same-named final fields: two image views, three layouts and six text views. The
 * two inputs, a Comment and a CommentActionListener, are public fields paired with abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Comment;

import app.click.CommentActionListener;

public abstract class CommentItemBinding5 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView likeIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionsLayout;
    @NonNull
    public final android.widget.LinearLayout repliesLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView authorText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView contentText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView timeText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView likeCountText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView replyText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView moreText;

    /**
     * The Comment input; it is public and non-final, its setter allows null, and nothing in this
     * class assigns it.
     */
    @Bindable
    public Comment comment;
    /**
     * The CommentActionListener input; like comment, it is public, non-final and may be null.
     */
    @Bindable
    public CommentActionListener user;

    /**
     * Every view parameter is marked non-null and is stored in the field of the same name with no
     * check.
     */
    public CommentItemBinding5(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull androidx.appcompat.widget.AppCompatImageView avatarView,
        @NonNull androidx.appcompat.widget.AppCompatImageView likeIcon,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout actionsLayout,
        @NonNull android.widget.LinearLayout repliesLayout,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout bodyLayout,
        @NonNull com.google.android.material.textview.MaterialTextView authorText,
        @NonNull com.google.android.material.textview.MaterialTextView contentText,
        @NonNull com.google.android.material.textview.MaterialTextView timeText,
        @NonNull com.google.android.material.textview.MaterialTextView likeCountText,
        @NonNull com.google.android.material.textview.MaterialTextView replyText,
        @NonNull com.google.android.material.textview.MaterialTextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.likeIcon = likeIcon;
        this.actionsLayout = actionsLayout;
        this.repliesLayout = repliesLayout;
        this.bodyLayout = bodyLayout;
        this.authorText = authorText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.likeCountText = likeCountText;
        this.replyText = replyText;
        this.moreText = moreText;
    }

    /**
     * Implementations receive a possibly null Comment; this class fixes only the signature.
     */
    public abstract void setComment(
        @Nullable Comment comment);

    public abstract void setUser(
        @Nullable CommentActionListener user);
}
