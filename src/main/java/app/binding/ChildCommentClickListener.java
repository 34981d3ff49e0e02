package app.binding;

import android.view.View;

import com.brivavo.boarstar.data.Comment;

import app.click.CommentActionListener;

/**
 * A tap on a child comment row (comment_item: type 1, comment_item_reverse: type 0): the listener
 * opens the reply input for the child, under its parent comment.
 */
public final class ChildCommentClickListener implements View.OnClickListener {

    public final CommentActionListener listener;
    public final Comment child;
    public final Comment parent;
    public final int type;

    public ChildCommentClickListener(CommentActionListener listener, Comment child, Comment parent, int type) {
        this.listener = listener;
        this.child = child;
        this.parent = parent;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onReplyClick(child, parent);
        }
    }
}
