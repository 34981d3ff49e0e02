/*
 * A long press on a comment offers deletion only when the comment's user id equals the current
 * user id from AppUtils.getUserId. Type 0 serves the comment sheet fragment and type 1 the pun
 * landing activity. Each builds an AlertDialog with the delete message, a cancel button that does
 * nothing, and a confirm button wired to a DialogActionListener for the same host and comment. The
 * long press is reported as consumed whether or not a dialog appears.
 */
package app.click;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.CommentSheetFragment;
import com.brivavo.boarstar.activity.pun.PunLandingActivity;
import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.data.User;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CommentLongClickListener implements View.OnLongClickListener {
  public final int type;
  public final Object owner;
  /**
   * The comment that was long-pressed. Both branches require it to have a user attached.
   */
  public final Comment item;

  public CommentLongClickListener(Comment comment0, CommentSheetFragment commentSheetFragment0) {
    this.type = 0;
    this.item = comment0;
    this.owner = commentSheetFragment0;
  }

  public CommentLongClickListener(Comment comment0, PunLandingActivity punLandingActivity0) {
    this.type = 1;
    this.item = comment0;
    this.owner = punLandingActivity0;
  }

  @Override  // android.view.View$OnLongClickListener
  public final boolean onLongClick(View view0) {
    switch(this.type) {
      case 0: {
        Comment comment0 = this.item;
        CommentSheetFragment commentSheetFragment0 = (CommentSheetFragment)this.owner;
        Intrinsics.checkNotNullParameter(comment0, "$item");
        Intrinsics.checkNotNullParameter(commentSheetFragment0, "this$0");
        User user0 = comment0.getUser();
        // A comment without a user makes checkNotNull throw, so the press fails instead of showing
        // a dialog.
        Intrinsics.checkNotNull(user0);
        long v = user0.getId();
        Context context0 = commentSheetFragment0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context0, "requireContext()");
        // Only the author of the comment may delete it.
        if(v == AppUtils.getUserId(context0)) {
          Context context1 = commentSheetFragment0.requireContext();
          AlertDialog.Builder builder0 = new AlertDialog.Builder(context1);
          builder0.setMessage(R.string.delete_comment);
          DialogActionListener dialogActionListener0 = new DialogActionListener(commentSheetFragment0, comment0);
          builder0.setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, dialogActionListener0).create().show();
        }
        // Returning true consumes the long press even when no dialog was shown, so Android does
        // not also fire a regular click.
        return true;
      }
      default: {
        Comment comment1 = this.item;
        PunLandingActivity punLandingActivity0 = (PunLandingActivity)this.owner;
        Intrinsics.checkNotNullParameter(comment1, "$item");
        Intrinsics.checkNotNullParameter(punLandingActivity0, "this$0");
        User user1 = comment1.getUser();
        Intrinsics.checkNotNull(user1);
        // The activity itself serves as the Context for the user id lookup, and the dialog is
        // built on its host activity.
        if(user1.getId() == AppUtils.getUserId(punLandingActivity0)) {
          AppCompatActivity hostActivity = punLandingActivity0.getHost();
          AlertDialog.Builder builder1 = new AlertDialog.Builder(hostActivity);
          builder1.setMessage(R.string.delete_comment);
          DialogActionListener dialogActionListener1 = new DialogActionListener(punLandingActivity0, comment1);
          builder1.setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, dialogActionListener1).create().show();
        }
        return true;
      }
    }
  }
}
