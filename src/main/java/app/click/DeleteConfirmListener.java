package app.click;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.brivavo.boarstar.activity.CommentSheetFragment;
import com.brivavo.boarstar.activity.DeleteCommentAction;
import com.brivavo.boarstar.activity.pun.DeleteCommentObserverProvider;
import com.brivavo.boarstar.activity.pun.PunLandingActivity;
import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.data.Empty;
import com.brivavo.boarstar.data.Image;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.util.ArrayList;

import app.adapter.BindingAdapter;
import app.collecting.BasePreviewFragment;
import app.collecting.PosterListViewModel;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm handler for deletions; the constructor fixes type. Fields are reused per type: for the
 * comment types, container is the row group and extra is its view. For type 2, item is the
 * adapter, container is the PosterListViewModel and extra is the LifecycleDistributor.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  public final int type;
  public final Object owner;
  public final Object item;
  public final Object container;
  public final Object extra;
  public final ArrayList list;

  public DeleteConfirmListener(CommentSheetFragment commentSheetFragment0, Comment comment0, LinearLayout linearLayout0, View view0, ArrayList arrayList0) {
    this.type = 0;
    this.owner = commentSheetFragment0;
    this.item = comment0;
    this.container = linearLayout0;
    this.extra = view0;
    this.list = arrayList0;
  }

  public DeleteConfirmListener(PunLandingActivity punLandingActivity0, Comment comment0, LinearLayout linearLayout0, View view0, ArrayList arrayList0) {
    this.type = 1;
    this.owner = punLandingActivity0;
    this.item = comment0;
    this.container = linearLayout0;
    this.extra = view0;
    this.list = arrayList0;
  }

  public DeleteConfirmListener(BasePreviewFragment baseStageFragment0, BindingAdapter adapter, PosterListViewModel viewModel, ArrayList arrayList0, LifecycleDistributor distributor0) {
    this.type = 2;
    this.owner = baseStageFragment0;
    this.item = adapter;
    this.container = viewModel;
    this.list = arrayList0;
    this.extra = distributor0;
  }

  @Override  // android.content.DialogInterface$OnClickListener
  public final void onClick(DialogInterface dialog, int index) {
    switch(this.type) {
      case 0: {
        CommentSheetFragment commentSheetFragment0 = (CommentSheetFragment)this.owner;
        Comment comment0 = (Comment)this.item;
        LinearLayout linearLayout0 = (LinearLayout)this.container;
        View view0 = (View)this.extra;
        ArrayList arrayList0 = this.list;
        Intrinsics.checkNotNullParameter(commentSheetFragment0, "this$0");
        Intrinsics.checkNotNullParameter(comment0, "$comment");
        Intrinsics.checkNotNullParameter(linearLayout0, "$group");
        Intrinsics.checkNotNullParameter(view0, "$view");
        Intrinsics.checkNotNullParameter(arrayList0, "$comments");
        ServiceHubRepository serviceHubRepository0 = ServiceHubRepository.getInstance();
        LifecycleDistributor distributor0 = commentSheetFragment0.distributor;
        if(distributor0 != null) {
          // The callback receives the group, view, comment list and comment. The
          // PunLandingActivity branch differs only in using "joke" and its callback class.
          serviceHubRepository0.deleteComment(distributor0, "video", comment0.getId(),
              new DeleteCommentAction(linearLayout0, view0, arrayList0, comment0));
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("distribute");
        throw null;
      }
      case 1: {
        PunLandingActivity punLandingActivity0 = (PunLandingActivity)this.owner;
        Comment comment1 = (Comment)this.item;
        LinearLayout linearLayout1 = (LinearLayout)this.container;
        View view1 = (View)this.extra;
        ArrayList arrayList1 = this.list;
        Intrinsics.checkNotNullParameter(punLandingActivity0, "this$0");
        Intrinsics.checkNotNullParameter(comment1, "$comment");
        Intrinsics.checkNotNullParameter(linearLayout1, "$group");
        Intrinsics.checkNotNullParameter(view1, "$view");
        Intrinsics.checkNotNullParameter(arrayList1, "$comments");
        ServiceHubRepository serviceHubRepository1 = ServiceHubRepository.getInstance();
        LifecycleDistributor distributor1 = punLandingActivity0.distribute;
        if(distributor1 != null) {
          serviceHubRepository1.deleteComment(distributor1, "joke", comment1.getId(),
              (Function0) new DeleteCommentObserverProvider(linearLayout1, view1, arrayList1, comment1));
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("distribute");
        throw null;
      }
      default: {
        BasePreviewFragment baseStageFragment0 = (BasePreviewFragment)this.owner;
        BindingAdapter adapter = (BindingAdapter)this.item;
        PosterListViewModel viewModel = (PosterListViewModel)this.container;
        ArrayList arrayList2 = this.list;
        LifecycleDistributor distributor2 = (LifecycleDistributor)this.extra;
        Intrinsics.checkNotNullParameter(baseStageFragment0, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(arrayList2, "$list");
        Intrinsics.checkNotNullParameter(distributor2, "$distribute");
        // The pager's current page is the index of the image being deleted.
        int v3 = baseStageFragment0.getBinding().viewPager.getCurrentItem();
        // When adapter.getItemCount() exceeds 1, the image is removed locally from both lists and the adapter
        // before the server delete. Nothing here restores those lists if the server call fails.
        if(adapter.getItemCount() > 1) {
          ArrayList arrayList3 = viewModel.getImages();
          // viewModel.getImages() runs one ahead of list: page i sits at items[i + 1]. For example,
          // current page 2 removes items[3] and list[2]. Both removals use int indexes and throw
          // if out of range.
          arrayList3.remove(v3 + 1);
          Object object0 = arrayList2.remove(v3);
          Intrinsics.checkNotNullExpressionValue(object0, "list.removeAt(index)");
          Image image0 = (Image)object0;
          // Called with the removed index and a count of 1, after list has already shrunk.
          adapter.notifyItemRangeRemoved(v3, 1);
          ServiceHubRepository.getInstance().deleteImage(distributor2, image0.getId(), () -> new CallbackMaybeObserver<Empty>());
          return;
        }
        // When adapter.getItemCount() is 1 or less, the images lose its entry but list keeps the image, and the
        // adapter is not called. An empty list makes get throw here.
        viewModel.getImages().remove(v3 + 1);
        Object object1 = arrayList2.get(v3);
        Intrinsics.checkNotNullExpressionValue(object1, "list[index]");
        Image image1 = (Image)object1;
        ServiceHubRepository.getInstance().deleteImage(distributor2, image1.getId(), () -> {
          // The last poster is gone: the preview closes once the delete ends, by success or
          // completion.
          CallbackMaybeObserver<Empty> observer = new CallbackMaybeObserver<>();
          observer.setCompleteCallback(() -> {
            baseStageFragment0.dismiss();
            return Unit.INSTANCE;
          });
          observer.setSuccessCallback(result -> {
            baseStageFragment0.dismiss();
            return Unit.INSTANCE;
          });
          return observer;
        });
        return;
      }
    }
  }
}
