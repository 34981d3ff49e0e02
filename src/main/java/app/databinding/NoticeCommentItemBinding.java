/*
 * Binds one notice-comment row: a NoticeComment variable, read through its getters, drives the
 * avatar, the badge image, the author line, the content, the date text and the visibility of
 * several views. setComment stores the value, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings later takes a snapshot of the flags and clears them under the lock, reads the
 * comment outside the lock, and uses derived bits 0x4 to 0x20 to choose which date string to
 * build. invalidateAll sets 0x2, so either 0x1 or 0x2 reapplies every view.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.data.FeedData;
import com.brivavo.boarstar.data.NoticeComment;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Show;
import com.brivavo.boarstar.data.User;

public class NoticeCommentItemBinding extends NoticeCommentBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the reply button is found by id, at slot 9; mapBindings fills slots 1 to 8 from the
        // layout's tagged views.
        sViewsWithIds.put(R.id.btn_reply, 9);
    }

    /**
     * Kept in this subclass rather than in the superclass; its visibility follows whether the
     * comment is unread.
     */
    public final android.view.View divider;

    public NoticeCommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots: the root, eight tagged views and the reply button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private NoticeCommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the super constructor: the reply button, the avatar, the badge,
        // then the five text views taken from slots 6, 5, 4, 3 and 7.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                );
        // Clears the tag of each bound view; mapBindings needed those tags only to find the views.
        this.authorText.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.contentText.setTag(null);
        this.dateText.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.likeCountText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.replyCountText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // No setter uses bit 0x2, but it falls inside the 0x3 test in executeBindings, so
                // an invalidate rebinds the whole row.
                mDirtyFlags = 0x2L;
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

    /**
     * Id 2 stores the comment; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setComment((com.brivavo.boarstar.data.NoticeComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the comment before raising bit 0x1, so the next rebind reads the new value. It then
     * notifies property id 2 and schedules the rebind.
     */
    @Override
    public void setComment(@Nullable com.brivavo.boarstar.data.NoticeComment Comment) {
        this.comment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter that runs during this
        // pass adds its bits for the next pass, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one value even if setComment runs
        // in the meantime.
        NoticeComment comment = this.comment;
        int commentHasReadInt0 = 0;
        Uri commentAuthorImageUrl = null;
        String commentAuthorName = null;
        Uri postVideoImageUrl = null;
        boolean commentUnread = false;
        boolean upwardCommentNonNull = false;
        boolean postVideoNonNull = false;
        boolean postJokeNonNull = false;
        Comment comment1 = null;
        User commentAuthor = null;
        FeedData post = null;
        Comment commentUpwardComment = null;
        Show postVideo = null;
        Pun postJoke = null;
        String commentContentString = null;
        String commentUpwardCommentContent = null;
        String authorTextTextString = null;
        String publishTimeString = null;
        String replyCommentText = null;
        String commentShowText = null;
        String commentPunText = null;
        String postCommentText = null;
        String dateTextString = null;

        // Bit 0x1 or 0x2 rereads every field. With a null comment each derived value keeps its
        // default; hasRead stays 0, which counts as unread, so the divider's visibility flag is
        // true.
        if ((dirtyFlags & 0x3L) != 0) {
                if (comment != null) {
                    // read comment.getComment()
                    comment1 = comment.getComment();
                    // read comment.getCommentUser()
                    commentAuthor = comment.getCommentUser();
                    // read comment.getHasRead()
                    commentHasReadInt0 = comment.getHasRead();
                    // read comment.getPost()
                    post = comment.getPost();
                    // read comment.getUpwardComment()
                    commentUpwardComment = comment.getUpwardComment();
                }

                if (comment1 != null) {
                    // read comment.getComment().getContent()
                    commentContentString = comment1.getContent();
                }
                if (commentAuthor != null) {
                    // read comment.getCommentUser().getName()
                    commentAuthorName = commentAuthor.getName();
                    // read comment.getCommentUser().uri()
                    commentAuthorImageUrl = commentAuthor.uri();
                }

                // read comment.getHasRead() == 0
                commentUnread = (commentHasReadInt0) == (0);
                // read comment.getUpwardComment() != null
                upwardCommentNonNull = (commentUpwardComment) != (null);
            // Records which date text is needed: 0x8 when there is an upward comment, 0x4
            // otherwise, so the later blocks build only that string.
            if((dirtyFlags & 0x3L) != 0) {
                if(upwardCommentNonNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                if (post != null) {
                    // read comment.getPost().getVideo()
                    postVideo = post.getVideo();
                    // read comment.getPost().getJoke()
                    postJoke = post.getJoke();
                }

                // read comment.getUpwardComment() != null ? comment.getUpwardComment().getContent() : null
                commentUpwardCommentContent = ((commentUpwardComment) == null) ? (null) : (commentUpwardComment.getContent());
                // read comment.getPost().getVideo() != null
                postVideoNonNull = (postVideo) != (null);
                // read comment.getPost().getJoke() != null
                postJokeNonNull = (postJoke) != (null);

                // read @string/format_colon
                authorTextTextString = authorText.getResources().getString(R.string.format_colon, commentUpwardCommentContent);

            // Only under 0x4, this picks 0x20 when the post has a video and 0x10 when it does not.
            // Example: no upward comment and a post with a video gives 0x4 plus 0x20, so only the
            // show string is built.
            if((dirtyFlags & 0x4L) != 0) {
                if(postVideoNonNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Null when there is no video; the same postVideoNonNull test drives the badge's
                // visibility below.
                postVideoImageUrl = ((postVideo) == null) ? (null) : (postVideo.uri());
        }
        // 0x8: reply to a comment, 0x20: comment on a show, 0x10: comment on a pun
        if ((dirtyFlags & 0x38L) != 0) {
                // The date is formatted once with the "MM-dd" argument and put into whichever
                // string the set bit selects; with a null comment, null goes into the format
                // string.
                if (comment != null) {
                    // read comment.format("MM-dd")
                    publishTimeString = comment.format("MM-dd");
                }
                if ((dirtyFlags & 0x8L) != 0) {
                    replyCommentText = dateText.getResources().getString(R.string.format_reply_comment, publishTimeString);
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    commentShowText = dateText.getResources().getString(R.string.format_comment_show, publishTimeString);
                }
                if ((dirtyFlags & 0x10L) != 0) {
                    commentPunText = dateText.getResources().getString(R.string.format_comment_pun, publishTimeString);
                }
        }
        // Settles the case that is not a reply: the show string when the post has a video,
        // otherwise the pun string.
        if ((dirtyFlags & 0x4L) != 0) {
                postCommentText = postVideoNonNull ? commentShowText : commentPunText;
        }
        // Example: for a reply, the date text is replyCommentText, and authorText is made visible
        // with format_colon around the upward comment's content; postCommentText stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            dateTextString = upwardCommentNonNull ? replyCommentText : postCommentText;

            ImageAdapter.loadImage(this.avatarImage, commentAuthorImageUrl);
            VisibilityAdapter.setVisible(this.badgeImage, postVideoNonNull);
            // The corner radius comes from the dimen_10dp resource, which getDimension returns as
            // pixels.
            ImageAdapter.loadRoundedImage(this.badgeImage, postVideoImageUrl, this.badgeImage.getResources().getDimension(R.dimen.dimen_10dp));
            VisibilityAdapter.setVisible(this.divider, commentUnread);
            TextViewBindingAdapter.setText(this.authorText, authorTextTextString);
            VisibilityAdapter.setVisible(this.authorText, upwardCommentNonNull);
            TextViewBindingAdapter.setText(this.contentText, commentContentString);
            TextViewBindingAdapter.setText(this.dateText, dateTextString);
            TextViewBindingAdapter.setText(this.likeCountText, commentAuthorName);
            VisibilityAdapter.setVisible(this.replyCountText, postJokeNonNull);
        }
    }

    // set bits mark bindings that still have to be applied; 0x1 is the comment variable
    public long mDirtyFlags = 0xffffffffffffffffL;
}
