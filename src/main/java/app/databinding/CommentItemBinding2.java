/*
 * Binds one comment row: it shows a comment's author avatar and name, its date, its mood count and
 * a like icon, and it sends avatar and like-text clicks to a CommentActionListener. The setters
 * store a variable, set its dirty bit and request a rebind. executeBindings then takes a snapshot
 * of the bits and updates only the views those bits cover. Click handling reads the current
 * comment and listener when the click happens, so changing the listener never needs a view update.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import callback.BindingClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Comment;
import com.brivavo.boarstar.data.Mood;
import com.brivavo.boarstar.data.User;

import app.click.CommentActionListener;

public class CommentItemBinding2 extends CommentItemBaseBinding implements BindingClickListener.ClickCallback {

    /**
     * Only the comment text view is found by id, into slot 5. mapBindings resolves the other slots
     * of the six-slot array itself.
     */
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    /**
     * Bit 0x1 marks a new comment, 0x2 a new listener and 0x4 a full invalidation. The
     * constructor's invalidateAll call replaces the initial all-bits value with 0x4.
     */
    public long dirtyFlags = -1L;
    public final MaterialTextView dateView;
    /**
     * Both listeners forward to onClick, with source id 1 or 2, so a single onClick serves the
     * avatar and the like text.
     */
    public final View.OnClickListener userClickListener;
    public final View.OnClickListener replyClickListener;

    static {
        VIEW_INDEX.put(R.id.txt_comment, 5);
    }

    public CommentItemBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_INDEX));
    }

    private CommentItemBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // The slot order must match the base constructor's parameters: 1 is the avatar, 5 the
        // comment text, 4 the like text and 2 the time text. Slot 3, the date view, is kept in
        // this class.
        super(component, view, 0, (AppCompatImageView) bindings[1], (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[4], (MaterialTextView) bindings[2]);
        this.avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.dateView = (MaterialTextView) bindings[3];
        this.dateView.setTag(null);
        this.likeText.setTag(null);
        this.timeText.setTag(null);
        // Stores this binding on the root view so the binding can be found from the view later.
        view.setTag(R.id.dataBinding, this);
        this.userClickListener = new BindingClickListener(this, 1);
        this.replyClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to snapshot and clear,
            // so a change made during a rebind carries over to the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setAuthor(CommentActionListener author) {
        this.author = author;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // The listener bit never drives a view update in executeBindings, because onClick reads
        // this.author at click time.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                Comment comment = this.comment;
                CommentActionListener author = this.author;
                if (author != null) {
                    author.onLikeClick(view, comment);
                }
            }
        } else {
            Comment comment = this.comment;
            CommentActionListener author = this.author;
            if (author != null && comment != null) {
                author.onUserClick(comment.getUser());
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing it together means a bit set by a setter during this
            // pass triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Comment comment = this.comment;
        // Mask 5 covers the comment bit 0x1 and the invalidation bit 0x4. When only the listener
        // changed, the views are left as they are.
        long commentChanged = dirtyFlags & 5L;
        Uri avatarUri = null;
        String date;
        String moodCount;
        String name;
        Drawable likeDrawable;
        if (commentChanged != 0L) {
            Mood mood;
            User user;
            if (comment != null) {
                date = comment.format("MM-dd");
                moodCount = comment.moodCount2();
                mood = comment.getMood();
                user = comment.getUser();
            } else {
                user = null;
                date = null;
                moodCount = null;
                mood = null;
            }
            int liked = 0;
            // A null comment or mood gives 0, so liked stays 0 and the normal icon is used. Only
            // getLiked() == 1 selects the highlighted icon.
            int likedValue = mood != null ? mood.getLiked() : 0;
            if (user != null) {
                avatarUri = user.uri();
                name = user.getName();
            } else {
                name = null;
            }
            if (likedValue == 1) {
                liked = 1;
            }
            if (commentChanged != 0L) {
                dirtyFlags |= liked != 0 ? 16L : 8L;
            }
            likeDrawable = AppCompatResources.getDrawable(likeText.getContext(),
                    liked != 0 ? R.drawable.ic_grinning_selected_16dp : R.drawable.ic_grinning_normal_16dp);
        } else {
            name = null;
            likeDrawable = null;
            date = null;
            moodCount = null;
        }
        // The listeners are attached only on a full invalidation, since they read the comment and
        // listener themselves when clicked.
        if ((4L & dirtyFlags) != 0L) {
            this.avatarImage.setOnClickListener(this.userClickListener);
            this.likeText.setOnClickListener(this.replyClickListener);
        }
        if ((dirtyFlags & 5L) != 0L) {
            // With a null comment the image and texts receive null, while the like icon falls back
            // to the normal drawable.
            ImageAdapter.loadImage(this.avatarImage, avatarUri);
            TextViewBindingAdapter.setText(this.dateView, date);
            TextViewBindingAdapter.setDrawableTop(this.likeText, likeDrawable);
            TextViewBindingAdapter.setText(this.likeText, moodCount);
            // The author's name is written into timeText.
            TextViewBindingAdapter.setText(this.timeText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are registered (the local field count
        // is 0).
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 7 match those passed to notifyPropertyChanged. Any other id returns false, so
        // the caller knows the variable was not handled.
        boolean variableSet = true;
        if (1 == variableId) {
            setComment((Comment) variable);
        } else if (7 == variableId) {
            setAuthor((CommentActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
