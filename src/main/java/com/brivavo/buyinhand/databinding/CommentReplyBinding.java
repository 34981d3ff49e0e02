/*
 * Binds two view models to the replies page. The ReplyViewModel's comment fills the header row and
 * its replies go to the recycler's adapter. The CommentViewModel's target decides whom the reply
 * bar names. Both setters subscribe and bind at once. bindTarget falls back to the reply model's
 * comment, so setting the reply model first lets the bar name the comment's author from the start.
 * The target listener's removal is handed to a ReleaseOnDetach attached to the root.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.adapter.BaseRecyclerAdapter;
import com.brivavo.buyinhand.activity.note.CommentViewModel;
import com.brivavo.buyinhand.activity.note.ReplyViewModel;
import com.brivavo.buyinhand.data.note.Comment;
import com.brivavo.buyinhand.widget.CatRefreshLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

/**
 * BuyInHand's replies page, layout activity_note_comment_reply (written by hand): the comment in
 * the app bar, its replies in the recycler, and the reply bar naming whom a reply answers.
 */
public final class CommentReplyBinding implements ViewBinding {
    private final View root;
    public final AppBarLayout appBar;
    public final ViewGroup constraint;
    public final ImageView imgAvatar;
    public final TextView txtName;
    public final TextView txtLike;
    public final TextView txtComment;
    public final TextView txtReply;
    public final CatRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    private ReplyViewModel replyViewModel;
    private CommentViewModel viewModel;

    private CommentReplyBinding(View root) {
        this.root = root;
        appBar = root.findViewById(R.id.appBar);
        constraint = root.findViewById(R.id.constraint);
        imgAvatar = root.findViewById(R.id.imgAvatar);
        txtName = root.findViewById(R.id.txtName);
        txtLike = root.findViewById(R.id.txtLike);
        txtComment = root.findViewById(R.id.txtComment);
        txtReply = root.findViewById(R.id.txtReply);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recycler = root.findViewById(R.id.recycler);
    }

    public static CommentReplyBinding inflate(LayoutInflater inflater) {
        return new CommentReplyBinding(inflater.inflate(R.layout.activity_note_comment_reply, null, false));
    }

    public void setReplyViewModel(ReplyViewModel replyViewModel) {
        this.replyViewModel = replyViewModel;
        // One callback serves both the comment and the replies, so either change redraws the
        // header and resubmits the list.
        Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bindComment();
            }
        };
        replyViewModel.getComment().addOnPropertyChangedCallback(rebind);
        replyViewModel.getReplies().addOnPropertyChangedCallback(rebind);
        bindComment();
    }

    public void setViewModel(CommentViewModel viewModel) {
        this.viewModel = viewModel;
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                bindTarget();
            }
        };
        viewModel.getTarget().addOnPropertyChangedCallback(callback);
        // The lambda captures this exact callback instance, which is what
        // removeOnPropertyChangedCallback needs to find it.
        root.addOnAttachStateChangeListener(new ReleaseOnDetach(() -> viewModel.getTarget().removeOnPropertyChangedCallback(callback)));
        bindTarget();
    }

    @SuppressWarnings("unchecked")
    private void bindComment() {
        // A null comment leaves the header as it was, but the replies are still submitted below.
        Comment comment = replyViewModel.getComment().get();
        if (comment != null) {
            // A comment without a user shows an empty name and starts no avatar load, so the image
            // view keeps what it had.
            txtName.setText(comment.getUser() == null ? "" : comment.getUser().getName());
            txtComment.setText(comment.getContent());
            txtLike.setText(comment.like());
            txtLike.setActivated(comment.isLike());
            if (comment.getUser() != null) {
                // Glide.with(imgAvatar) ties the request to the view, and into replaces any
                // earlier load on the same view.
                Glide.with(imgAvatar).load(comment.getUser().getAvatar()).into(imgAvatar);
            }
        }
        // The binding never sets an adapter. Until the screen gives the recycler a
        // BaseRecyclerAdapter, and while the replies are null, nothing is submitted. The unchecked
        // cast assumes the adapter holds Comments.
        if (recycler.getAdapter() instanceof BaseRecyclerAdapter && replyViewModel.getReplies().get() != null) {
            ((BaseRecyclerAdapter<Comment, ?>) recycler.getAdapter()).submitList(replyViewModel.getReplies().get());
        }
    }

    /** The reply bar names the comment a reply answers. */
    private void bindTarget() {
        Comment target = viewModel.getTarget().get();
        // With no explicit target, a reply answers the page's own comment. For example, a null
        // target and a comment by user A fill format_reply with A's name.
        if (target == null && replyViewModel != null) {
            target = replyViewModel.getComment().get();
        }
        // A missing target or user fills format_reply with an empty name rather than null.
        String name = target == null || target.getUser() == null ? "" : target.getUser().getName();
        txtReply.setText(root.getContext().getString(R.string.format_reply, name));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
