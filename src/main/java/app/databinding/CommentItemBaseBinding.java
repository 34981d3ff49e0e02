/*
 * Abstract base for a comment row binding. The constructor stores four views, and the class holds
 * a Comment and a CommentActionListener, each with an abstract setter for a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Comment;

import app.click.CommentActionListener;

public abstract class CommentItemBaseBinding extends ViewDataBinding {
    public final AppCompatImageView avatarImage;
    public final MaterialTextView contentText;
    public final MaterialTextView timeText;
    public final MaterialTextView likeText;
    public Comment comment;
    public CommentActionListener author;
    /**
     * Parameter names differ from the fields: item becomes contentText, nameText becomes timeText
     * and itemValue becomes likeText. Callers must therefore pass the views in this positional
     * order.
     */
    public CommentItemBaseBinding(Object stage, View view
            , int localFieldCount, AppCompatImageView avatar, MaterialTextView item
            , MaterialTextView nameText, MaterialTextView itemValue
    ) {
        super(stage, view, localFieldCount);
        this.avatarImage = avatar;
        this.contentText = item;
        this.timeText = nameText;
        this.likeText = itemValue;
    }

    public abstract void setComment(Comment comment);

    public abstract void setAuthor(CommentActionListener author);
}
