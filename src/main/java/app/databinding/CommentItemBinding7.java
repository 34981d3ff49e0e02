/*
 * Abstract binding for a comment row that exposes avatar, name, content and time views, and holds
 * the bound Comment plus a CommentActionListener under the viewModel field; both setters are left
 * for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Comment;

import app.click.CommentActionListener;

public abstract class CommentItemBinding7 extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    public final com.google.android.material.textview.MaterialTextView nameText;
    public final com.google.android.material.textview.MaterialTextView contentText;
    public final com.google.android.material.textview.MaterialTextView timeText;
    public Comment comment;

    public CommentActionListener viewModel;

    /**
     * Views are passed positionally as avatar, name, content, then time, and are stored under
     * matching fields; the first three arguments go straight to ViewDataBinding.
     */
    public CommentItemBinding7(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView avatarImage
        , com.google.android.material.textview.MaterialTextView nameText
        , com.google.android.material.textview.MaterialTextView contentText
        , com.google.android.material.textview.MaterialTextView timeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.contentText = contentText;
        this.timeText = timeText;
    }
    public abstract void setComment(Comment Comment);
    public abstract void setViewModel(CommentActionListener ViewModel);
}
