/*
 * Binds one comment row to its views. setComment and setViewModel store their value, set a dirty
 * bit and request a rebind. executeBindings later pushes the comment's avatar URI, formatted text,
 * mood count, mood icon and user name into the views. The dirty bits are shared state guarded by
 * synchronized(this): 0x1 for the comment, 0x2 for the view model and 0x4 for a full invalidation.
 * Clicks on the avatar and on the mood text go through two BindingClickListener instances back
 * into onClick, which forwards them to the view model as it stands at click time.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

import callback.BindingClickListener;
import app.click.CommentActionListener;

public class CommentItemBinding extends CommentItemBinding7 implements BindingClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the txt_comment id to slot 5 of the six-slot views array; mapBindings fills the
        // other slots that the constructor reads.
        sViewsWithIds.put(R.id.txt_comment, 5);
    }
    /**
     * Starts with every bit set, so any mask test in executeBindings passes before the first
     * invalidation; executeBindings copies and clears it under the lock.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView commentText;
    // callbacks
    public final View.OnClickListener likeListener;
    // callbacks
    public final View.OnClickListener userListener;

    public CommentItemBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Six is the size of the views array, slots 0 to 5.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private CommentItemBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (AppCompatImageView) views[1], (MaterialTextView) views[5],
                (MaterialTextView) views[4], (MaterialTextView) views[2]);
        avatarImage.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) views[0]).setTag(null);
        commentText = ((com.google.android.material.textview.MaterialTextView) views[3]);
        commentText.setTag(null);
        contentText.setTag(null);
        timeText.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 come back as sourceId in onClick: 1 for the avatar listener and 2 for
        // the like listener on contentText.
        likeListener = new BindingClickListener(this, 2);
        userListener = new BindingClickListener(this, 1);
        // Runs last, so the first rebind finds every view field already assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, but the 0x5 mask in executeBindings includes that bit, so a full
            // invalidation rebinds the texts and icon as well as attaching the click listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(CommentActionListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings reacts to 0x2 alone; the listeners read viewModel when
            // clicked, so no view needs rewriting.
            dirtyFlags |= 0x2L;
        }
        // 7 is the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setComment(com.brivavo.boarstar.data.Comment Comment) {
        this.comment = Comment;
        synchronized(this) {
            // 0x1 falls under the 0x5 mask, so the texts, icon and avatar are rebound but the
            // listeners are not reattached.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so bits set by a setter during this pass are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brivavo.boarstar.data.Mood commentMoodJavaLangObjectNull = null;
        android.net.Uri userUri1 = null;
        com.brivavo.boarstar.data.Comment Comment = this.comment;
        java.lang.String userName = null;
        android.graphics.drawable.Drawable contentTextTextViewContextGetDrawableCommentMoodLikedInt1ComGoogleAndroidMaterialDrawableIcGrinningSelected16dpComGoogleAndroidMaterialDrawableIcGrinningNormal16dp = null;
        java.lang.String commentFormatCommentText = null;
        java.lang.String commentMoodCount2 = null;
        com.brivavo.boarstar.data.User commentUser = null;
        int commentMoodLiked = 0;
        boolean moodLikedInt11 = false;
        int moodLikedInt1CommentMoodMood9971 = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null comment leaves every value null or zero, so the texts and avatar are
                // cleared and the normal icon is shown.
                if (Comment != null) {
                    // read Comment.format("")
                    commentFormatCommentText = Comment.format("");
                    // read Comment.moodCount2()
                    commentMoodCount2 = Comment.moodCount2();
                    // read Comment.mood
                    commentMoodJavaLangObjectNull = Comment.getMood();
                    // read Comment.user
                    commentUser = Comment.getUser();
                }

                // A missing mood leaves liked at 0.
                if (commentMoodJavaLangObjectNull != null) {
                    // read Comment.mood.liked
                    commentMoodLiked = commentMoodJavaLangObjectNull.getLiked();
                }

                if (commentUser != null) {
                    // read Comment.user.uri()
                    userUri1 = commentUser.uri();
                    // read Comment.user.name
                    userName = commentUser.getName();
                }

                // read Comment.mood.liked == 1
                moodLikedInt11 = commentMoodLiked == 1;

            // Records the liked outcome in the local copy of the flags: 0x10 when liked, 0x8
            // otherwise.
            if((dirtyFlags & 0x5L) != 0) {
                if(moodLikedInt11) {
                        dirtyFlags |= 0x10L;
                }
                    else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (Comment.mood.liked == 1) ? R.drawable.ic_grinning_selected_16dp : R.drawable.ic_grinning_normal_16dp
                moodLikedInt1CommentMoodMood9971 = ((moodLikedInt11) ? R.drawable.ic_grinning_selected_16dp : R.drawable.ic_grinning_normal_16dp);

                // Only liked equal to exactly 1 picks the selected grinning icon; any other value
                // picks the normal one, e.g. liked 2, or 0 from a missing mood.
                contentTextTextViewContextGetDrawableCommentMoodLikedInt1ComGoogleAndroidMaterialDrawableIcGrinningSelected16dpComGoogleAndroidMaterialDrawableIcGrinningNormal16dp = AppCompatResources.getDrawable(contentText.getContext(), moodLikedInt1CommentMoodMood9971);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Loads the avatar from the user's URI, or from null when the comment has no user.
            ImageAdapter.loadImage(this.avatarImage, userUri1);
            TextViewBindingAdapter.setText(this.commentText, commentFormatCommentText);
            TextSetter.setDrawable(this.contentText, contentTextTextViewContextGetDrawableCommentMoodLikedInt1ComGoogleAndroidMaterialDrawableIcGrinningSelected16dpComGoogleAndroidMaterialDrawableIcGrinningNormal16dp);
            TextViewBindingAdapter.setText(this.contentText, commentMoodCount2);
            TextViewBindingAdapter.setText(this.timeText, userName);
        }
        // Listeners are set only on a full invalidation, because they are created once in the
        // constructor and never replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarImage.setOnClickListener(userListener);
            this.contentText.setOnClickListener(likeListener);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each BindingClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                    // localize variables for thread safety
                    com.brivavo.boarstar.data.Comment comment = this.comment;
                    CommentActionListener viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // comment != null
                    boolean commentJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // The user click is dropped unless both the view model and the comment are
                    // set.
                    if (viewModelJavaLangObjectNull) {

                        commentJavaLangObjectNull = (comment) != (null);
                        if (commentJavaLangObjectNull) {

                            viewModel.onUserClick(comment.getUser());
                        }
                    }
                    break;
            }
            case 2: {
                    // localize variables for thread safety
                    com.brivavo.boarstar.data.Comment comment = this.comment;
                    CommentActionListener viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        // Only the view model is checked here; the comment is forwarded as it is,
                        // possibly null, together with the clicked view.
                        viewModel.onLikeClick(callbackArg_0, comment);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 7 and 1, so the caller can tell that the variable
        // was not taken.
        if (7 == variableId) {
            setViewModel((CommentActionListener) variable);
        } else if (1 == variableId) {
            setComment((com.brivavo.boarstar.data.Comment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
