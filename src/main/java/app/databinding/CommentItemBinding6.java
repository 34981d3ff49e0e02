/*
 * Binds one comment row: the comment's author, text, time and mood; an optional inline reply with
 * its own author, time and mood; and a list of child comments inflated into repliesLayout. Two
 * variables drive it, the Comment and a CommentActionListener stored in user, and setting either
 * one sets a bit in mDirtyFlags and requests a rebind. executeBindings reads the comment into
 * locals, pushes them into the views, and then rebuilds the child rows. Each clickable view gets a
 * BindingClickListener with its own id, and onClick maps that id back to a listener call on the
 * current comment.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.data.Mood;
import com.brivavo.boarstar.data.User;

import java.util.ArrayList;

import app.binding.ChildCommentClickListener;
import app.binding.ChildCommentLongClickListener;
import callback.BindingClickListener;
import app.click.CommentActionListener;
import app.util.AppUtils;

/**
 * Implements ClickCallback so that each of the seven BindingClickListener fields can call back
 * into onClick with its own source id.
 */
public class CommentItemBinding6 extends CommentItemBinding5 implements BindingClickListener.ClickCallback {

    // bit 0: listener, bit 1: comment, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout childCommentsLayout;
    /**
     * moreText and timeText hide inherited fields of the same names, so the code writes
     * super.moreText and super.timeText to reach the inherited views.
     */
    public final MaterialTextView moreText;
    public final MaterialTextView timeText;
    public final MaterialTextView replyTimeText;
    /**
     * Each listener wraps this binding with a fixed source id from 1 to 7. They are attached to
     * views only on a full rebind.
     */
    public final View.OnClickListener replyLikeClickListener;
    public final View.OnClickListener avatarClickListener;
    public final View.OnClickListener replyAvatarClickListener;
    public final View.OnClickListener rootClickListener;
    public final View.OnClickListener replyClickListener;
    public final View.OnClickListener moreClickListener;
    public final View.OnClickListener likeClickListener;

    public CommentItemBinding6(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all 15 slots are filled from tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, null));
    }

    private CommentItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable local fields, neither variable is watched for inner changes, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
              , (AppCompatImageView) bindings[1]
              , (AppCompatImageView) bindings[7]
              , (ConstraintLayout) bindings[0]
              , (LinearLayout) bindings[13]
              , (ConstraintLayout) bindings[6]
              , (MaterialTextView) bindings[5]
              , (MaterialTextView) bindings[4]
              , (MaterialTextView) bindings[11]
              , (MaterialTextView) bindings[10]
              , (MaterialTextView) bindings[8]
              , (MaterialTextView) bindings[2]
        );

        this.avatarView.setTag(null);
        this.likeIcon.setTag(null);
        this.actionsLayout.setTag(null);
        this.repliesLayout.setTag(null);
        childCommentsLayout = (LinearLayout) bindings[12];
        childCommentsLayout.setTag(null);
        moreText = (MaterialTextView) bindings[14];
        moreText.setTag(null);
        timeText = (MaterialTextView) bindings[3];
        timeText.setTag(null);
        replyTimeText = (MaterialTextView) bindings[9];
        replyTimeText.setTag(null);
        this.bodyLayout.setTag(null);
        this.contentText.setTag(null);
        this.likeCountText.setTag(null);
        super.timeText.setTag(null);
        super.moreText.setTag(null);
        this.replyText.setTag(null);
        this.authorText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        replyLikeClickListener = new BindingClickListener(this, 6);
        avatarClickListener = new BindingClickListener(this, 2);
        replyAvatarClickListener = new BindingClickListener(this, 5);
        rootClickListener = new BindingClickListener(this, 1);
        replyClickListener = new BindingClickListener(this, 4);
        moreClickListener = new BindingClickListener(this, 7);
        likeClickListener = new BindingClickListener(this, 3);
        // The first pass runs with the full-rebind bit set, which attaches the click listeners and
        // binds both variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside both 0x6 and 0x7, so a full rebind refreshes every view and
            // rebuilds the child rows.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 1 and 7 are the ids that setVariable maps to setComment and setUser.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setUser(CommentActionListener user) {
        this.user = user;
        synchronized (this) {
            // Bit 0 alone skips the text and image updates but still matches 0x7, so the child
            // rows are rebuilt with the new listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentActionListener user = this.user;
        Comment comment = this.comment;
        String createdAt;
        Uri replyUserUri;
        String replyCreatedAt;
        String replyContent;
        boolean hasMore;
        boolean hasReply;
        String userName;
        String replyMoodCount;
        boolean hasChildren;
        ArrayList<Comment> childComments;
        String moodCount;
        String replyUserName;
        Drawable moodDrawable;
        Uri userUri;
        Drawable replyMoodDrawable;
        String content;
        if ((dirtyFlags & 0x7L) != 0) {
            // commentBits is nonzero for a new comment or a full rebind. A listener change alone
            // leaves it 0, and every comment-derived local then falls to null or false.
            long commentBits = dirtyFlags & 0x6L;
            if (commentBits != 0) {
                User commentUser;
                Mood mood;
                Comment reply;
                if (comment != null) {
                    // With a null comment every value below is null or false, so the row is
                    // cleared rather than left showing old content.
                    createdAt = comment.getCreatedAt();
                    content = comment.getContent();
                    commentUser = comment.getUser();
                    mood = comment.getMood();
                    hasMore = comment.hasMore();
                    moodCount = comment.moodCount2();
                    reply = comment.getReply();
                } else {
                    createdAt = null;
                    content = null;
                    commentUser = null;
                    mood = null;
                    hasMore = false;
                    moodCount = null;
                    reply = null;
                }
                if (commentUser != null) {
                    userName = commentUser.getName();
                    userUri = commentUser.uri();
                } else {
                    userUri = null;
                    userName = null;
                }
                // A missing mood counts as 0, and only a liked value of exactly 1 gives the
                // selected drawable. For example, liked 2 shows the normal one.
                int liked = mood != null ? mood.getLiked() : 0;
                User replyUser;
                Mood replyMood;
                if (reply != null) {
                    replyMoodCount = reply.moodCount2();
                    replyCreatedAt = reply.getCreatedAt();
                    replyContent = reply.getContent();
                    replyUser = reply.getUser();
                    replyMood = reply.getMood();
                } else {
                    replyMoodCount = null;
                    replyCreatedAt = null;
                    replyContent = null;
                    replyUser = null;
                    replyMood = null;
                }
                // hasReply only checks that a reply object exists; its fields may still be null.
                hasReply = reply != null;
                boolean isLiked = liked == 1;
                if (commentBits != 0) {
                    dirtyFlags |= isLiked ? 0x40L : 0x20L;
                }
                if (replyUser != null) {
                    replyUserUri = replyUser.uri();
                    replyUserName = replyUser.getName();
                } else {
                    replyUserUri = null;
                    replyUserName = null;
                }
                int replyLiked = replyMood != null ? replyMood.getLiked() : 0;
                // The drawable is loaded with the likeCountText context because that view shows it
                // beside the comment's mood count.
                moodDrawable = isLiked ? AppCompatResources.getDrawable(likeCountText.getContext(), R.drawable.ic_grinning_selected_16dp)
                        : AppCompatResources.getDrawable(likeCountText.getContext(), R.drawable.ic_grinning_normal_16dp);
                boolean isReplyLiked = replyLiked == 1;
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= isReplyLiked ? 0x100L : 0x80L;
                }
                // The reply's drawable goes to the inherited moreText, which also shows the
                // reply's mood count.
                replyMoodDrawable = isReplyLiked
                        ? AppCompatResources.getDrawable(super.moreText.getContext(), R.drawable.ic_grinning_selected_16dp)
                        : AppCompatResources.getDrawable(super.moreText.getContext(), R.drawable.ic_grinning_normal_16dp);
            } else {
                replyMoodDrawable = null;
                replyUserUri = null;
                moodDrawable = null;
                createdAt = null;
                content = null;
                userUri = null;
                hasMore = false;
                moodCount = null;
                hasReply = false;
                userName = null;
                replyMoodCount = null;
                replyCreatedAt = null;
                replyContent = null;
                replyUserName = null;
            }
            if (comment != null) {
                // This is read outside the commentBits branch, so a listener-only change still has
                // the child list to rebuild.
                childComments = comment.getChildComment();
            } else {
                childComments = null;
            }
            long childBits = dirtyFlags & 0x6L;
            if (childBits != 0) {
                // A null list counts as size 0. For example, three children give hasChildren true,
                // and the replies container is shown.
                hasChildren = (childComments != null ? childComments.size() : 0) > 0;
                if (childBits != 0) {
                    dirtyFlags |= hasChildren ? 0x10L : 0x8L;
                }
            } else {
                hasChildren = false;
            }
        } else {
            moodDrawable = null;
            content = null;
            replyCreatedAt = null;
            replyUserUri = null;
            userUri = null;
            createdAt = null;
            replyMoodDrawable = null;
            replyContent = null;
            moodCount = null;
            userName = null;
            replyUserName = null;
            replyMoodCount = null;
            childComments = null;
            hasChildren = false;
            hasMore = false;
            hasReply = false;
        }
        long commentFlags = dirtyFlags & 0x6L;
        // childCommentsLayout is shown when there are children or more to load, and only on passes
        // that touch the comment. hasMore with no children still shows it, together with moreText.
        boolean showChildren = commentFlags != 0 && (hasChildren || hasMore);

        // The listeners are final fields, so setting them on a full rebind is enough, and the
        // constructor always triggers one.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarView.setOnClickListener(avatarClickListener);
            this.likeIcon.setOnClickListener(replyAvatarClickListener);
            this.actionsLayout.setOnClickListener(rootClickListener);
            this.moreText.setOnClickListener(moreClickListener);
            this.bodyLayout.setOnClickListener(replyClickListener);
            this.likeCountText.setOnClickListener(likeClickListener);
            super.moreText.setOnClickListener(replyLikeClickListener);
        }

        if (commentFlags != 0) {
            // likeIcon receives the inline reply user's image, and it also handles reply avatar
            // clicks.
            ImageAdapter.loadImage(this.avatarView, userUri);
            ImageAdapter.loadImage(this.likeIcon, replyUserUri);
            VisibilityAdapter.setVisible(this.repliesLayout, hasChildren);
            VisibilityAdapter.setVisible(this.childCommentsLayout, showChildren);
            VisibilityAdapter.setVisible(this.moreText, hasMore);
            // The comment's date goes to this class's timeText and the reply's date to
            // replyTimeText, both through ResourceAdapter.setDate.
            ResourceAdapter.setDate(this.timeText, createdAt);
            ResourceAdapter.setDate(this.replyTimeText, replyCreatedAt);
            VisibilityAdapter.setVisible(this.bodyLayout, hasReply);
            TextViewBindingAdapter.setText(this.contentText, content);
            TextSetter.setDrawable(this.likeCountText, moodDrawable);
            TextViewBindingAdapter.setText(this.likeCountText, moodCount);
            // The inherited timeText shows the reply's content, not a time.
            TextViewBindingAdapter.setText(super.timeText, replyContent);
            TextSetter.setDrawable(super.moreText, replyMoodDrawable);
            TextViewBindingAdapter.setText(super.moreText, replyMoodCount);
            TextViewBindingAdapter.setText(this.replyText, replyUserName);
            TextViewBindingAdapter.setText(this.authorText, userName);
        }

        // Rebuilds the child comment views inside the replies container
        if ((dirtyFlags & 0x7L) != 0) {
            LinearLayout group = this.repliesLayout;
            Context context = group.getContext();
            // Old rows are removed first, so each pass leaves exactly one row per child and
            // repeated binds do not stack duplicates.
            group.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            if (childComments != null) {
                for (Comment child : childComments) {
                    // Each child row gets its own binding, inflated without attaching and then
                    // added to the container at the end of the loop.
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                            R.layout.child_comment_item_reverse, group, false);
                    CommentItemBaseBinding childBinding = (CommentItemBaseBinding) binding;
                    childBinding.setComment(child);
                    // When the child has a poster, its text is built from R.string.format_reply_to
                    // with the poster's name and the child's content, then parsed by
                    // AppUtils.fromHtml2. Otherwise the content is set as plain text.
                    if (child.getPoster() != null) {
                        Context groupContext = group.getContext();
                        Object[] formatArgs = new Object[2];
                        User poster = child.getPoster();
                        formatArgs[0] = poster.getName();
                        formatArgs[1] = child.getContent();
                        String string = groupContext.getString(R.string.format_reply_to, formatArgs);
                        childBinding.contentText.setText(AppUtils.fromHtml2(string));
                    } else {
                        childBinding.contentText.setText(child.getContent());
                    }
                    // The same listener goes to the child binding and to its click and long-click
                    // listeners. Clicks also receive the parent comment, and long clicks receive
                    // the whole child list and the container.
                    childBinding.setAuthor(user);
                    childBinding.getRoot().setOnClickListener(new ChildCommentClickListener(user, child, comment, 0));
                    View childRoot = childBinding.getRoot();
                    ChildCommentLongClickListener longClickListener;
                    longClickListener = new ChildCommentLongClickListener(child, context, user, group, childComments, 0);
                    childRoot.setOnLongClickListener(longClickListener);
                    group.addView(childBinding.getRoot());
                }
            }
        }
    }

    /**
     * Ids 1 and 4 both call onReplyClick for the comment. Id 2 passes the comment's own user and 5
     * its inline reply's user to onUserClick. Id 3 likes the comment, 6 likes its inline reply, and 7 calls
     * onCommentClick. Nothing happens without a listener.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // Each case reads the fields at click time, so a click acts on whichever comment
                // is bound at that moment.
                Comment comment = this.comment;
                CommentActionListener user = this.user;
                if (user != null) {
                    user.onReplyClick(comment, null);
                }
                break;
            }
            case 2: {
                Comment comment = this.comment;
                CommentActionListener user = this.user;
                if (user != null && comment != null) {
                    // Case 2 also needs a comment because the user is read from it. Cases 1, 3, 4
                    // and 7 pass the comment along even when it is null.
                    user.onUserClick(comment.getUser());
                }
                break;
            }
            case 3: {
                Comment comment = this.comment;
                CommentActionListener user = this.user;
                if (user != null) {
                    user.onLikeClick(view, comment);
                }
                break;
            }
            case 4: {
                Comment comment = this.comment;
                CommentActionListener user = this.user;
                if (user != null) {
                    user.onReplyClick(comment, null);
                }
                break;
            }
            case 5: {
                Comment comment = this.comment;
                CommentActionListener user = this.user;
                // Case 5 checks the reply too, since the user is read from it.
                if (user != null && comment != null && comment.getReply() != null) {
                    user.onUserClick(comment.getReply().getUser());
                }
                break;
            }
            case 6: {
                Comment comment = this.comment;
                CommentActionListener user = this.user;
                if (user != null && comment != null) {
                    // Case 6 passes getReply() as is, so it is null when the comment has no inline
                    // reply.
                    user.onLikeClick(view, comment.getReply());
                }
                break;
            }
            case 7: {
                Comment comment = this.comment;
                CommentActionListener user = this.user;
                if (user != null) {
                    user.onCommentClick(comment);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 and 7 returns false, which tells the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (1 == variableId) {
            setComment((Comment) variable);
        } else if (7 == variableId) {
            setUser((CommentActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
