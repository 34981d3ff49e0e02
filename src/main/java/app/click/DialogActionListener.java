/*
 * Runs the confirm action of a delete dialog for three cases set by the constructor. Types 0 and 1
 * ask the repository to delete a comment tagged "video" (comment sheet) or "joke" (pun landing
 * activity). Each passes the host's LifecycleDistributor and a result object bound to the host and
 * comment. Type 2 removes a draft Manuscript from the fragment's ObjectBox store, first deleting
 * its local video file when it has no media id. The dialog and button index are not read.
 */
package app.click;

import android.content.DialogInterface;

import com.brivavo.boarstar.activity.CommentRemovalObserver;
import com.brivavo.boarstar.activity.CommentSheetFragment;
import com.brivavo.boarstar.activity.pun.BindDeleteObserverProvider;
import com.brivavo.boarstar.activity.pun.PunLandingActivity;
import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.data.Manuscript;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import app.collecting.DraftListFragment;

import rx.LifecycleDistributor;

import io.objectbox.Box;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
  public final int type;
  /**
   * For type 2, owner holds the Manuscript and item holds the DraftListFragment, which is the
   * reverse of the comment cases. Every cast depends on type matching the constructor used.
   */
  public final Object owner;
  public final Object item;

  public DialogActionListener(CommentSheetFragment commentSheetFragment0, Comment comment0) {
    this.type = 0;
    this.owner = commentSheetFragment0;
    this.item = comment0;
  }

  public DialogActionListener(PunLandingActivity punLandingActivity0, Comment comment0) {
    this.type = 1;
    this.owner = punLandingActivity0;
    this.item = comment0;
  }

  public DialogActionListener(Manuscript manuscript, DraftListFragment draftListFragment) {
    this.type = 2;
    this.owner = manuscript;
    this.item = draftListFragment;
  }

  @Override  // android.content.DialogInterface$OnClickListener
  public final void onClick(DialogInterface dialog, int which) {
    switch(this.type) {
      case 0: {
        CommentSheetFragment commentSheetFragment0 = (CommentSheetFragment)this.owner;
        Comment comment1 = (Comment)this.item;
        Intrinsics.checkNotNullParameter(commentSheetFragment0, "this$0");
        Intrinsics.checkNotNullParameter(comment1, "$item");
        ServiceHubRepository serviceHubRepository1 = ServiceHubRepository.getInstance();
        LifecycleDistributor distributor1 = commentSheetFragment0.distributor;
        // The host's distributor must be set before confirming. If it is null, an
        // uninitialized-property exception is thrown and no delete is requested.
        if(distributor1 != null) {
          serviceHubRepository1.deleteComment(distributor1, "video", comment1.getId(),
              new CommentRemovalObserver(commentSheetFragment0, comment1));
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("distribute");
        throw null;
      }
      case 1: {
        PunLandingActivity punLandingActivity0 = (PunLandingActivity)this.owner;
        Comment comment0 = (Comment)this.item;
        Intrinsics.checkNotNullParameter(punLandingActivity0, "this$0");
        Intrinsics.checkNotNullParameter(comment0, "$item");
        ServiceHubRepository serviceHubRepository0 = ServiceHubRepository.getInstance();
        LifecycleDistributor distributor0 = punLandingActivity0.distribute;
        if(distributor0 != null) {
          serviceHubRepository0.deleteComment(distributor0, "joke", comment0.getId(),
              new BindDeleteObserverProvider(punLandingActivity0, comment0));
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("distribute");
        throw null;
      }
      default: {
        Manuscript manuscript = (Manuscript)this.owner;
        DraftListFragment draftListFragment = (DraftListFragment)this.item;
        Intrinsics.checkNotNullParameter(manuscript, "$manuscript");
        Intrinsics.checkNotNullParameter(draftListFragment, "this$0");
        // The local video file is deleted only when mediaId is 0 and the path is non-empty. The
        // boolean result of delete is ignored, so a missing file does not stop the record removal.
        if(manuscript.getMediaId() == 0L && manuscript.getVideo().length() > 0) {
          new File(manuscript.getVideo()).delete();
        }
        // The file deletion runs before this check, so a null box still leaves the file removed
        // while the record stays.
        Box<Manuscript> box = draftListFragment.box;
        if(box == null) {
          Intrinsics.throwUninitializedPropertyAccessException("box");
          throw null;
        }
        long id = manuscript.getId();
        box.remove(id);
        return;
      }
    }
  }
}
