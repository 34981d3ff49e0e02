/*
 * Binds one comment row from two variables, a Comment and a CommentActionListener. Each setter
 * marks a dirty bit and requests a rebind, and executeBindings later reads and clears those bits
 * to decide what to refresh. The comment's author, mood count, time, content and optional reply
 * fill fixed views. Its child comments are inflated as separate bindings into secondLayout on each
 * relevant pass. Seven BindingClickListener objects send taps back through onClick, which forwards
 * them to the listener along with the current comment. Bit 1 marks the listener, bit 2 the comment
 * and bit 4 a full invalidation.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.binding.ChildCommentClickListener;
import app.binding.ChildCommentLongClickListener;
import callback.BindingClickListener;
import app.click.CommentActionListener;
import app.util.AppUtils;

import java.util.ArrayList;

public class CommentItemBinding4 extends CommentItemBinding3 implements BindingClickListener.ClickCallback  {

    /**
     * Pending-change bits, always touched under synchronized(this). setUserProfile sets 1,
     * setComment sets 2 and invalidateAll sets 4. executeBindings copies and zeroes them in one
     * locked step, so a setter called while binding runs schedules a further pass instead of being
     * lost.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout childContainer;
    @NonNull
    public final MaterialTextView moodText;
    @NonNull
    public final MaterialTextView timeText;
    @NonNull
    public final MaterialTextView replyTimeText;
    /**
     * The seven listeners are built once in the constructor and never replaced. onClick reads
     * this.comment and this.userProfile at tap time, so the listeners stay correct after either
     * variable changes.
     */
    @Nullable
    public final View.OnClickListener moodOnClick;
    @Nullable
    public final View.OnClickListener avatarOnClick;
    @Nullable
    public final View.OnClickListener replyLayoutOnClick;
    @Nullable
    public final View.OnClickListener replyOnClick;
    @Nullable
    public final View.OnClickListener moodTextOnClick;
    @Nullable
    public final View.OnClickListener userNameOnClick;
    @Nullable
    public final View.OnClickListener deleteOnClick;

    public CommentItemBinding4(@NonNull DataBindingComponent component, @NonNull View root) {
        // mapBindings fills a 15-element array of views from root. The private constructor casts
        // each element by position, so positions and types must match the layout, or a
        // ClassCastException follows.
        this(component, root, mapBindings(component, root, 15, null, null));
    }
    private CommentItemBinding4(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[7], (ConstraintLayout) bindings[0], (LinearLayout) bindings[13], (ConstraintLayout) bindings[6], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[11], (MaterialTextView) bindings[10], (MaterialTextView) bindings[8], (MaterialTextView) bindings[2]);
        // Clearing each tag removes the marker the layout put on that view for binding lookup.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.childContainer = (LinearLayout) bindings[12];
        this.childContainer.setTag(null);
        this.moodText = (MaterialTextView) bindings[14];
        this.moodText.setTag(null);
        this.timeText = (MaterialTextView) bindings[3];
        this.timeText.setTag(null);
        this.replyTimeText = (MaterialTextView) bindings[9];
        this.replyTimeText.setTag(null);
        this.thirdLayout.setTag(null);
        this.secondText.setTag(null);
        this.firstText.setTag(null);
        this.fourthText.setTag(null);
        this.thirdText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        // Tagging root with R.id.dataBinding lets the data binding library get back to this
        // binding from the view.
        root.setTag(R.id.dataBinding, this);
        // Ids as wired in executeBindings: 1 on firstLayout and 4 on thirdLayout call
        // onReplyClick; 2 on firstImage and 5 on secondImage call onUserClick; 3 on firstText and
        // 6 on thirdText call onLikeClick; 7 on moodText calls onCommentClick.
        this.moodOnClick = new BindingClickListener(this, 1);
        this.avatarOnClick = new BindingClickListener(this, 5);
        this.replyLayoutOnClick = new BindingClickListener(this, 4);
        this.replyOnClick = new BindingClickListener(this, 6);
        this.moodTextOnClick = new BindingClickListener(this, 7);
        this.userNameOnClick = new BindingClickListener(this, 2);
        this.deleteOnClick = new BindingClickListener(this, 3);
        // invalidateAll overwrites the initial -1 with bit 4 alone, so the first pass attaches
        // listeners, fills every fixed view and builds the children.
        invalidateAll();
    }

    /**
     * Always false: this binding registers no observables, so updates arrive only through the two
     * setters.
     */
    @Override
    public boolean onFieldChange(int viewId, Object o, int index) {
        return false;
    }

    /**
     * Sets bit 2 and notifies id 1, the same id setVariable maps to the comment. Views change only
     * when the scheduled executeBindings runs, not inside this call.
     */
    @Override
    public void setComment(@Nullable Comment comment) {
        this.comment = comment;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Sets bit 1 and notifies id 7. With only bit 1 pending, executeBindings skips the fixed views
     * and the listener wiring but still rebuilds the child comments, because each child binding
     * takes this listener.
     */
    @Override
    public void setUserProfile(@Nullable CommentActionListener viewModel) {
        this.userProfile = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommentActionListener viewModel = this.userProfile;
        Comment item = this.comment;
        String createdAt;
        Uri replyAvatar;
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
        Uri avatar;
        Drawable replyMoodDrawable;
        String content;
        // Any of bits 1, 2 or 4 leads here. Comment fields are read only when bit 2 or 4 is set.
        // With bit 1 alone the else branch nulls them, which does no harm because they are applied
        // to views only under that same 2-or-4 condition.
        if ((dirty & 7L) != 0L) {
            long dirtyItem = dirty & 6L;
            if (dirtyItem != 0L) {
                User user;
                Mood mood;
                Comment reply;
                // A null comment gives null texts and images, hasMore false and no reply. The row
                // then gets empty values, and false is passed to setVisible for the reply, more
                // and child areas.
                if (item != null) {
                    createdAt = item.getCreatedAt();
                    content = item.getContent();
                    user = item.getUser();
                    mood = item.getMood();
                    hasMore = item.hasMore();
                    moodCount = item.moodCount2();
                    reply = item.getReply();
                } else {
                    createdAt = null;
                    content = null;
                    user = null;
                    mood = null;
                    hasMore = false;
                    moodCount = null;
                    reply = null;
                }
                if (user != null) {
                    userName = user.getName();
                    avatar = user.uri();
                } else {
                    avatar = null;
                    userName = null;
                }
                // A missing mood counts as 0. Only a getLiked() of exactly 1 selects the selected
                // drawable, so 0 or 2 both give the normal icon. The reply's mood follows the same
                // rule further down.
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
                // hasReply alone decides whether thirdLayout is visible. The reply fields below
                // may be null even when it is shown.
                hasReply = reply != null;
                boolean isLiked = liked == 1;
                if (dirtyItem != 0L) {
                    dirty |= isLiked ? 64L : 32L;
                }
                if (replyUser != null) {
                    replyAvatar = replyUser.uri();
                    replyUserName = replyUser.getName();
                } else {
                    replyAvatar = null;
                    replyUserName = null;
                }
                int replyLiked = replyMood != null ? replyMood.getLiked() : 0;
                // The drawables are resolved through the context of the text view that shows them,
                // firstText here and thirdText for the reply.
                moodDrawable = isLiked
                        ? AppCompatResources.getDrawable(this.firstText.getContext(), R.drawable.ic_grinning_selected_16dp)
                        : AppCompatResources.getDrawable(this.firstText.getContext(), R.drawable.ic_grinning_normal_16dp);
                boolean isReplyLiked = replyLiked == 1;
                if ((dirty & 6L) != 0L) {
                    dirty |= isReplyLiked ? 256L : 128L;
                }
                replyMoodDrawable = isReplyLiked
                        ? AppCompatResources.getDrawable(this.thirdText.getContext(), R.drawable.ic_grinning_selected_16dp)
                        : AppCompatResources.getDrawable(this.thirdText.getContext(), R.drawable.ic_grinning_normal_16dp);
            } else {
                replyMoodDrawable = null;
                replyAvatar = null;
                moodDrawable = null;
                createdAt = null;
                content = null;
                avatar = null;
                hasMore = false;
                moodCount = null;
                hasReply = false;
                userName = null;
                replyMoodCount = null;
                replyCreatedAt = null;
                replyContent = null;
                replyUserName = null;
            }
            // The child list is read whenever any bit is set, even when only the listener changed,
            // because the rebuild loop below runs under that wider condition.
            if (item != null) {
                childComments = item.getChildComment();
            } else {
                childComments = null;
            }
            long dirtyChildren = dirty & 6L;
            if (dirtyChildren != 0L) {
                // A null list counts as zero children. For example, an empty list with hasMore
                // true still shows childContainer but hides secondLayout.
                hasChildren = (childComments != null ? childComments.size() : 0) > 0;
                if (dirtyChildren != 0L) {
                    dirty |= hasChildren ? 16L : 8L;
                }
            } else {
                hasChildren = false;
            }
        } else {
            moodDrawable = null;
            content = null;
            replyCreatedAt = null;
            replyAvatar = null;
            avatar = null;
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
        // Bit 2 or 4 is the one condition under which avatars, texts, dates and visibilities are
        // pushed to the views.
        long dirtyFlag = dirty & 6L;
        // the child area shows when there are child comments or more can be loaded
        boolean isComments = dirtyFlag != 0L && (hasChildren || hasMore);
        // Listeners are attached only on a full invalidation, since the listener objects
        // themselves never change.
        if ((dirty & 4L) != 0L) {
            this.firstImage.setOnClickListener(this.userNameOnClick);
            this.secondImage.setOnClickListener(this.avatarOnClick);
            this.firstLayout.setOnClickListener(this.moodOnClick);
            this.moodText.setOnClickListener(this.moodTextOnClick);
            this.thirdLayout.setOnClickListener(this.replyLayoutOnClick);
            this.firstText.setOnClickListener(this.deleteOnClick);
            this.thirdText.setOnClickListener(this.replyOnClick);
        }
        if (dirtyFlag != 0L) {
            // Each view in this block gets a value on every such pass, null included. Because no
            // view is skipped here, none keeps the previous comment's value.
            ImageAdapter.loadImage(this.firstImage, avatar);
            ImageAdapter.loadImage(this.secondImage, replyAvatar);
            // Example: a comment with two children and hasMore false passes true for secondLayout
            // and childContainer and false for moodText, which follows hasMore alone.
            VisibilityAdapter.setVisible(this.secondLayout, hasChildren);
            VisibilityAdapter.setVisible(this.childContainer, isComments);
            VisibilityAdapter.setVisible(this.moodText, hasMore);
            ResourceAdapter.setDate(this.timeText, createdAt);
            ResourceAdapter.setDate(this.replyTimeText, replyCreatedAt);
            VisibilityAdapter.setVisible(this.thirdLayout, hasReply);
            TextViewBindingAdapter.setText(this.secondText, content);
            // firstText carries both the mood drawable and the moodCount2 text. thirdText carries
            // the same pair for the reply.
            TextSetter.setDrawable(this.firstText, moodDrawable);
            TextViewBindingAdapter.setText(this.firstText, moodCount);
            TextViewBindingAdapter.setText(this.fourthText, replyContent);
            TextSetter.setDrawable(this.thirdText, replyMoodDrawable);
            TextViewBindingAdapter.setText(this.thirdText, replyMoodCount);
            TextViewBindingAdapter.setText(this.fifthText, replyUserName);
            TextViewBindingAdapter.setText(this.sixthText, userName);
        }
        // Runs on any pending bit, including a listener-only change, because every child binding
        // and its click handlers capture viewModel.
        if ((dirty & 7L) != 0L) {
            // rebuild the child comment views
            LinearLayout group = this.secondLayout;
            Context context = group.getContext();
            // Earlier child views are removed first, so a rebuild never stacks rows. A comment
            // with three children ends with exactly three inflated views, and a null list leaves
            // the group empty.
            group.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            if (childComments != null) {
                for (Comment child : childComments) {
                    // Inflated with attachToParent false and added to the group only after setup.
                    // The inflated binding must be a CommentItemBinding7, or the cast throws.
                    ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.child_comment_item, group, false);
                    CommentItemBinding7 binding = (CommentItemBinding7) inflated;
                    binding.setComment(child);
                    // Each list element must be non-null, since getPoster is called on it. With a
                    // poster, the text comes from format_reply_to filled with the poster's name
                    // and the child content, then goes through AppUtils.fromHtml2. Without one,
                    // the plain content is set.
                    if (child.getPoster() != null) {
                        Context groupContext = group.getContext();
                        Object[] args = new Object[2];
                        User poster = child.getPoster();
                        args[0] = poster.getName();
                        args[1] = child.getContent();
                        String text = groupContext.getString(R.string.format_reply_to, args);
                        binding.contentText.setText(AppUtils.fromHtml2(text));
                    } else {
                        binding.contentText.setText(child.getContent());
                    }
                    binding.setViewModel(viewModel);
                    // The click listener gets the listener, the child and the parent comment. The
                    // long-click listener also gets the context, the group and the whole
                    // childComments list read on this pass.
                    binding.getRoot().setOnClickListener(new ChildCommentClickListener(viewModel, child, item, 1));
                    View childRoot = binding.getRoot();
                    childRoot.setOnLongClickListener(new ChildCommentLongClickListener(child, context, viewModel, group, childComments, 1));
                    group.addView(binding.getRoot());
                }
            }
        }
    }

    /**
     * True while any bit set by a setter or by invalidateAll has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs, leaving only bit 4. Every mask in executeBindings includes bit 4,
     * so listeners, fixed views and children are all redone.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Each case reads the current fields and does nothing without a listener. Ids 2 and 5 also
     * require a comment, and id 5 a reply, because they dereference them. Ids 1, 3, 4 and 7 pass
     * the comment even when it is null, and id 6 passes getReply(), which may be null.
     */
    @Override
    public final void onClick(int sourceId, View v) {
        Comment comment;
        CommentActionListener userProfile;
        switch(sourceId) {
            case 1:
                comment = this.comment;
                userProfile = this.userProfile;
                if ((userProfile != null) != false) {
                    userProfile.onReplyClick(comment, null);
                }
                break;
            case 2:
                comment = this.comment;
                userProfile = this.userProfile;
                if (((userProfile != null) != false && (comment != null)) != false) {
                    userProfile.onUserClick(comment.getUser());
                }
                break;
            case 3:
                userProfile = this.userProfile;
                comment = this.comment;
                if ((userProfile != null) != false) {
                    userProfile.onLikeClick((View)v, comment);
                }
                break;
            case 4:
                comment = this.comment;
                userProfile = this.userProfile;
                if ((userProfile != null) != false) {
                    userProfile.onReplyClick(comment, null);
                }
                break;
            case 5:
                comment = this.comment;
                userProfile = this.userProfile;
                // The avatar wired to id 5 opens the reply's author, not the comment's.
                if (((userProfile != null) != false && (comment != null) && comment.getReply() != null) != false) {
                    userProfile.onUserClick(comment.getReply().getUser());
                }
                break;
            case 6:
                comment = this.comment;
                userProfile = this.userProfile;
                if (((userProfile != null) != false && (comment != null)) != false) {
                    userProfile.onLikeClick((View)v, comment.getReply());
                }
                break;
            case 7:
                comment = this.comment;
                userProfile = this.userProfile;
                if ((userProfile != null) != false) {
                    userProfile.onCommentClick(comment);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ids 1 and 7 match the ids the setters notify. Any other id leaves both variables untouched
     * and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setComment((Comment) variable);
        } else if (7 == variableId) {
            setUserProfile((CommentActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
