/*
 * Binds one pun card. setPun and setHandler store their objects and flag a rebind. executeBindings
 * derives texts, counts, the mood, the topic chips and several visibilities from the pun and its
 * user. Six BindingClickListener instances, created once with ids 1 to 6, call back into onClick,
 * which reads pun and handler at tap time, so swapping either never needs the listeners
 * reattached. The pun's status picks what is shown: status 2 shows the stats and content, while
 * status 0 or 1 shows the status label.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Mood;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Topic;
import com.brivavo.boarstar.data.User;

import callback.BindingClickListener;
import home.PunListener;

import java.util.List;

public class PunDetailBinding3 extends PunBinding2 implements BindingClickListener.ClickCallback {

    /**
     * Bits: 0x1 pun set, 0x2 handler set, 0x4 full rebind. Bits 0x8 to 0x40 are set only on the
     * local copy inside executeBindings, to record which status branch applies.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView statusLabel;
    public final MaterialTextView userNameText;
    public final AppCompatImageButton actionButton;
    public final LinearLayout statsLayout;
    public final View.OnClickListener onCommentClick;
    public final View.OnClickListener onMoreClick;
    public final View.OnClickListener onCardClick;
    public final View.OnClickListener onMoodClick;
    public final View.OnClickListener onUserNameClick;
    public final View.OnClickListener onAvatarClick;

    public PunDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // There is no id map, so all 12 slots are views found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }

    private PunDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[7]
            , (FlexboxLayout) bindings[6]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[4]
            );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLabel = (MaterialTextView) bindings[11];
        this.statusLabel.setTag(null);
        this.userNameText = (MaterialTextView) bindings[2];
        this.userNameText.setTag(null);
        this.actionButton = (AppCompatImageButton) bindings[3];
        this.actionButton.setTag(null);
        this.statsLayout = (LinearLayout) bindings[9];
        this.statsLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.tagsLayout.setTag(null);
        this.commentView.setTag(null);
        this.timeView.setTag(null);
        this.likeView.setTag(null);
        this.nameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The second argument is the source id that onClick switches on. executeBindings attaches
        // each listener to the view its field name refers to.
        this.onCommentClick = new BindingClickListener(this, 6);
        this.onMoreClick = new BindingClickListener(this, 4);
        this.onCardClick = new BindingClickListener(this, 1);
        this.onMoodClick = new BindingClickListener(this, 5);
        this.onUserNameClick = new BindingClickListener(this, 3);
        this.onAvatarClick = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setHandler(PunListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // The handler is never read in executeBindings, so bit 0x2 lies outside every mask and
            // a new handler alone redraws nothing. onClick uses it from the next tap on.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setPun(Pun Pun) {
        this.pun = Pun;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Avatar (2) and user name (3) both go to onPunUserClick, the more button (4) goes to
        // onPunImitateClick and the mood view (5) goes to onPunLikeClick. A null handler ignores
        // the tap, and a null pun is passed on as it is.
        switch(sourceId) {
            case 1: {
                Pun pun = this.pun;
                PunListener handler = this.handler;
                if (handler != null) {
                    handler.onPunClick(pun);
                }
                break;
            }
            case 2: {
                Pun pun = this.pun;
                PunListener handler = this.handler;
                if (handler != null) {
                    handler.onPunUserClick(pun);
                }
                break;
            }
            case 3: {
                Pun pun = this.pun;
                PunListener handler = this.handler;
                if (handler != null) {
                    handler.onPunUserClick(pun);
                }
                break;
            }
            case 4: {
                Pun pun = this.pun;
                PunListener handler = this.handler;
                if (handler != null) {
                    handler.onPunImitateClick(pun);
                }
                break;
            }
            case 5: {
                Pun pun = this.pun;
                PunListener handler = this.handler;
                if (handler != null) {
                    handler.onPunLikeClick(pun);
                }
                break;
            }
            case 6: {
                Pun pun = this.pun;
                PunListener handler = this.handler;
                if (handler != null) {
                    handler.onPunCommentClick(pun);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Pun pun = this.pun;
        // Mask 0x5 means the pun changed or everything was invalidated. A handler change (0x2)
        // alone skips all of the reads below.
        long punDirty = dirtyFlags & 0x5L;
        int punComment;
        int punMoodCount;
        int punStatus;
        boolean statusIs2;
        boolean statusIs0;
        boolean hasTitle;
        boolean hasTopics;
        Mood punMood;
        String userName;
        String punTitle;
        List<Topic> punTopics;
        String punDescription;
        Uri userUri;
        if (punDirty != 0L) {
            User punUser;
            // A null pun binds as status 0 with zero counts and null texts, so the status label
            // shows and the stats stay hidden.
            if (pun != null) {
                punMood = pun.getMood();
                punComment = pun.getComment();
                punUser = pun.getUser();
                punTitle = pun.getTitle();
                punMoodCount = pun.moodCount();
                punTopics = pun.getTopics();
                punDescription = pun.getDescription();
                punStatus = pun.getStatus();
            } else {
                punStatus = 0;
                punMood = null;
                punComment = 0;
                punUser = null;
                punTitle = null;
                punMoodCount = 0;
                punTopics = null;
                punDescription = null;
            }
            if (punUser != null) {
                userUri = punUser.uri();
                userName = punUser.getName();
            } else {
                userName = null;
                userUri = null;
            }
            int titleLength = punTitle != null ? punTitle.length() : 0;
            statusIs2 = punStatus == 2;
            statusIs0 = punStatus == 0;
            // These bits go only into the local copy, so the tests below apply just on their
            // branch. 0x40 marks status 2, 0x20 any other status, 0x10 status 0 and 0x8 any
            // nonzero status.
            if (punDirty != 0L) {
                if (statusIs2) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                if (statusIs0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            int topicCount = punTopics != null ? punTopics.size() : 0;
            hasTitle = titleLength > 0;
            hasTopics = topicCount > 0;
        } else {
            hasTopics = false;
            statusIs2 = false;
            punStatus = 0;
            punComment = 0;
            punMoodCount = 0;
            hasTitle = false;
            statusIs0 = false;
            punMood = null;
            userName = null;
            punTitle = null;
            punTopics = null;
            punDescription = null;
            userUri = null;
        }
        // True only for status 2 with exercise id 0, which lets the action button appear. For any
        // other status bit 0x40 is clear and the result is false.
        boolean noExercise = (dirtyFlags & 0x40L) != 0L && (pun != null ? pun.getExerciseId() : 0) == 0;
        // Checked only for a nonzero status. Status 1 sets 0x8, so this is true and showStatus
        // becomes true, while status 3 fails both tests and hides the label.
        boolean statusIs1 = (dirtyFlags & 0x8L) != 0L && punStatus == 1;
        long bindDirty = dirtyFlags & 0x5L;
        boolean showAction;
        boolean showStatus;
        if (bindDirty != 0L) {
            // Traced: status 2 with exercise 0 gives showAction true and showStatus false, and
            // status 0 gives showStatus true and showAction false.
            showAction = statusIs2 ? noExercise : false;
            showStatus = statusIs0 ? true : statusIs1;
        } else {
            showStatus = false;
            showAction = false;
        }
        // The listener objects are final, so they are attached only on the constructor's full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.iconView.setOnClickListener(onAvatarClick);
            this.rootLayout.setOnClickListener(onCardClick);
            this.userNameText.setOnClickListener(onUserNameClick);
            this.actionButton.setOnClickListener(onMoreClick);
            this.commentView.setOnClickListener(onCommentClick);
            this.likeView.setOnClickListener(onMoodClick);
        }
        if (bindDirty != 0L) {
            // A null user passes a null uri and a null name to the adapters.
            ImageAdapter.loadImage(this.iconView, userUri);
            VisibilityAdapter.setVisible(this.statusLabel, showStatus);
            TextViewBindingAdapter.setText(this.userNameText, userName);
            VisibilityAdapter.setVisible(this.actionButton, showAction);
            VisibilityAdapter.setVisible(this.statsLayout, statusIs2);
            VisibilityAdapter.setVisible(this.contentLayout, statusIs2);
            // Chips are hidden when the topic list is null or empty, but the list is still handed
            // to ListAdapter.setTopics.
            VisibilityAdapter.setVisible(this.tagsLayout, hasTopics);
            ListAdapter.setTopics(this.tagsLayout, punTopics);
            ResourceAdapter.setCount(this.commentView, punComment);
            // timeView receives the description and nameView the title, and the title view is
            // hidden when the title is null or empty.
            TextViewBindingAdapter.setText(this.timeView, punDescription);
            ResourceAdapter.setMood(this.likeView, punMood);
            ResourceAdapter.setCount(this.likeView, punMoodCount);
            TextViewBindingAdapter.setText(this.nameView, punTitle);
            VisibilityAdapter.setVisible(this.nameView, hasTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setHandler((PunListener) variable);
        } else if (9 == variableId) {
            setPun((Pun) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
