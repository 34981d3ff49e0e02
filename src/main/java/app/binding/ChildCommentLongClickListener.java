package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.data.User;

import java.util.ArrayList;

import app.click.CommentActionListener;
import app.util.AppUtils;

/**
 * A long press on a child comment row (comment_item: type 1, comment_item_reverse: type 0): only
 * its author may delete it, so the listener gets the row, the container and the parent's child
 * list only then (it asks for confirmation and removes the row).
 */
public final class ChildCommentLongClickListener implements View.OnLongClickListener {

    public final Comment child;
    public final Context context;
    public final CommentActionListener listener;
    public final LinearLayout container;
    public final ArrayList<Comment> children;
    public final int type;

    public ChildCommentLongClickListener(Comment child, Context context, CommentActionListener listener,
                                         LinearLayout container, ArrayList<Comment> children, int type) {
        this.child = child;
        this.context = context;
        this.listener = listener;
        this.container = container;
        this.children = children;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View view) {
        User user = child.getUser();
        if (listener != null && user != null && user.getId() == AppUtils.getUserId(context)) {
            listener.showReplies(container, view, children, child);
        }
        return true;
    }
}
