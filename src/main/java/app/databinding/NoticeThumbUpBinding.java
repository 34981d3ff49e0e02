/*
 * Binds one thumb-up notice row. setThumbUp stores the notice and sets bit 1, and invalidateAll
 * sets bit 2, so either one passes the 3L mask in executeBindings. That method reads the user,
 * comment, read flag and post from the notice to fill the avatar, name, comment text and the video
 * thumbnail, and to toggle the views' visibility. The private constructor maps nine slots and must
 * pass them to ThumbUpItemBinding in that class's parameter order.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.data.FeedData;
import com.brivavo.boarstar.data.NoticeThumbUp;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Show;
import com.brivavo.boarstar.data.User;


public class NoticeThumbUpBinding extends ThumbUpItemBinding {

    /**
     * Slot 2 is kept here because the superclass does not take it, and it is shown only while the
     * notice is unread.
     */
    public final View rowView;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 7 and 8 are looked up by id, slot 0 is the root, and slots 1 to 6 are the views
        // that carry bindings.
        sViewsWithIds.put(R.id.image_mood, 7);
        sViewsWithIds.put(R.id.txt_comment_date, 8);
    }

    public long mDirtyFlags = -1L;

    /* Constructor */

    public NoticeThumbUpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private NoticeThumbUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the superclass parameter order, not the index order. For
        // example, thumbIcon is slot 6 but is the third view argument.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6], (MaterialTextView) bindings[4], (MaterialTextView) bindings[8], (MaterialTextView) bindings[3], (MaterialTextView) bindings[5]);
        this.avatar.setTag(null);
        this.thumbIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rowView = (View) bindings[2];
        this.rowView.setTag(null);
        this.contentText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /* Type-safe extra data setters */

    @Override
    public void setThumbUp(NoticeThumbUp thumbUp) {
        this.thumbUp = thumbUp;
        synchronized (this) {
            // The field is assigned before this bit is set, so the next executeBindings reads the
            // new notice.
            mDirtyFlags |= 1L;
        }
        // 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        requestRebind();
    }

    /* DataBinding methods */

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set bits again and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NoticeThumbUp thumbUp = this.thumbUp;
        String name = null;
        String content = null;
        boolean commentVisible = false;
        boolean jokeVisible = false;
        boolean isVisible = false;
        boolean hasVideo = false;

        Uri moodUri = null;
        Uri avatarUri = null;

        // A null notice leaves every value null or false, so the avatar, name and texts are
        // cleared, and the row is shown because hasRead stays 0.
        if ((dirtyFlags & 3L) != 0) {
            int hasRead = 0;
            User user = null;
            Comment comment = null;
            FeedData post = null;
            if (thumbUp != null) {
                user = thumbUp.getUser();
                comment = thumbUp.getComment();
                hasRead = thumbUp.getHasRead();
                post = thumbUp.getPost();
            }

            if (user != null) {
                name = user.getName();
                avatarUri = user.uri();
            }

            commentVisible = comment != null;
            // Any nonzero hasRead hides the row, and 0 shows it.
            isVisible = !(hasRead != 0);

            if (comment != null) {
                content = comment.getContent();
            }

            if (post != null) {
                Show video = post.getVideo();
                Pun joke = post.getJoke();
                // The thumbnail shows only when the post has a video, and timeText is shown only
                // when the post has a joke.
                hasVideo = video != null;
                jokeVisible = joke != null;
                if (video != null) {
                    moodUri = video.uri();
                }
            }

            // The text is formatted even without a comment, and contentText is then hidden by
            // commentVisible.
            content = this.contentText.getResources().getString(R.string.format_colon, content);

        }

        if ((dirtyFlags & 3L) != 0) {
            ImageAdapter.loadImage(this.avatar, avatarUri);
            VisibilityAdapter.setVisible(this.thumbIcon, hasVideo);
            // getDimension gives the 10dp rounding radius in pixels.
            ImageAdapter.loadRoundedImage(this.thumbIcon, moodUri, this.thumbIcon.getResources().getDimension(R.dimen.dimen_10dp));
            VisibilityAdapter.setVisible(this.rowView, isVisible);
            TextViewBindingAdapter.setText(this.contentText, content);
            VisibilityAdapter.setVisible(this.contentText, commentVisible);
            TextViewBindingAdapter.setText(this.nameText, name);
            VisibilityAdapter.setVisible(this.timeText, jokeVisible);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone marks a full rebind, and it passes the same 3L check as bit 1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object data, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable was not set.
        if (2 == variableId) {
            setThumbUp((NoticeThumbUp) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
