/*
 * Binds a User and a UserActionListener to a user row with an avatar, a name, a divider, and chat,
 * follow and unfollow buttons. setUser and setHandler set dirty bits. executeBindings turns the
 * user's followed value into which buttons show and which label the unfollow button carries, and
 * the newly value into the divider's visibility. Follow and unfollow clicks arrive in onClick as
 * BindingClickListener ids 1 and 2. onClick reads the current handler and user at click time, so
 * changing the handler needs no rebind.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.User;

import callback.BindingClickListener;
import app.collecting.UserActionListener;

public class UserBindingImpl extends UserBinding implements BindingClickListener.ClickCallback {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only the inner constraint layout is found by id, into slot 7; slots 0 to 6 come from
        // view tags.
        VIEW_IDS.put(R.id.constraint, 7);
    }

    public final View.OnClickListener unfollowListener;
    public final View.OnClickListener followListener;
    public final View dividerView;
    public final MaterialTextView nameView;
    /**
     * Dirty bits: 0x1 means the user was set, 0x2 the handler was set, and 0x4 a full
     * invalidation. executeBindings uses bits 0x8 to 0x100 only as local markers for the current
     * pass.
     */
    public long dirtyFlags = -1;

    public UserBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Slots: root 0, avatar 1, divider 2, name 3, follow 4, unfollow 5, chat 6 and constraint
        // 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_IDS));
    }

    private UserBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (MaterialButton) bindings[6]
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[5]
                , (ConstraintLayout) bindings[7]
                , (AppCompatImageView) bindings[1]
        );
        this.chatButton.setTag(null);
        this.followButton.setTag(null);
        this.unfollowButton.setTag(null);
        this.avatarView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.nameView = (MaterialTextView) bindings[3];
        this.nameView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // In onClick, id 2 leads to onUnfollow and id 1 to onFollow.
        unfollowListener = new BindingClickListener(this, 2);
        followListener = new BindingClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setHandler(UserActionListener handler) {
        this.handler = handler;
        synchronized (this) {
            // No branch of executeBindings tests 0x2, so a handler change triggers a pass that
            // leaves the views unchanged.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        boolean result;
        switch (viewId) {
            case 1: {
                UserActionListener handler = this.handler;
                User user = this.user;
                // A null handler drops the click; the user is passed as it is, including null.
                result = handler != null;

                if (result) {

                    handler.onFollow(user);

                }
                break;
            }
            case 2: {
                UserActionListener handler = this.handler;
                User user = this.user;
                result = handler != null;

                if (result) {

                    handler.onUnfollow(user);

                }
                break;
            }

        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean followText;
        boolean buttonText;
        boolean dividerText;
        boolean nameText;
        boolean chatButtonVisible;
        boolean followButtonVisible;
        boolean unfollowButtonVisible;
        int follows;
        int newly;
        Uri avatarUrl;
        String buttonTextResource;
        String name;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        User user = this.user;
        // Mask 0x5 means a new user or a full invalidation; a handler change alone (0x2) skips
        // every view update.
        if ((dirtyFlags & 0x5L) != 0) {

            if (user != null) {
                // read user.newly
                newly = user.getNewly();
                // read user.uri()
                avatarUrl = user.uri();
                // read user.followed
                follows = user.getFollowed();
                // read user.name
                name = user.getName();
            } else {
                // A null user behaves like followed 0 and newly 0: the follow button shows, and
                // the name and avatar get null.
                follows = 0;
                newly = 0;
                avatarUrl = null;
                name = null;
            }

            // First-stage flags: newly 1 gives nameText, followed 1 gives followText, followed -1
            // gives chatButtonVisible, and followed 0 gives unfollowButtonVisible.
            nameText = newly == 1;
            followText = follows == 1;
            chatButtonVisible = follows == -1;
            unfollowButtonVisible = follows == 0;

            // The local copy of the dirty bits gets 0x80 when followed is not 1 and 0x8 when
            // followed is not 0; these two bits gate the checks further down.
            if ((dirtyFlags & 0x5L) != 0) {
                if (followText) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (unfollowButtonVisible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            buttonText = followText;

            // followed 1 picks the followed label and any other value picks mutual_following.
            // mutual_following is seen only when followed is 2, because the button is hidden for
            // other values.
            if (followText) {
                // read @string/followed
                buttonTextResource = this.unfollowButton.getResources().getString(R.string.followed);
            } else {
                // read @string/mutual_following
                buttonTextResource = this.unfollowButton.getResources().getString(R.string.mutual_following);
            }
        } else {
            avatarUrl = null;
            name = null;
            follows = 0;
            buttonTextResource = null;
            nameText = false;
            buttonText = false;
            chatButtonVisible = false;
            unfollowButtonVisible = false;
        }

        // Reached only when followed is not 1. For example, followed 2 sets followText, so the
        // unfollow button ends up visible with the mutual_following label.
        if ((dirtyFlags & 0x80L) != 0) {
            followText = follows == 2;
        } else {
            followText = false;
        }

        // Reached only when followed is not 0; followed -2 shows the follow button.
        if ((dirtyFlags & 0x8L) != 0) {
            followButtonVisible = follows == -2;
        } else {
            followButtonVisible = false;
        }

        // Merging step: the follow button shows for followed 0 or -2 and the unfollow button for 1
        // or 2. The locals are then reassigned so that dividerText carries newly == 1 and nameText
        // carries followed == -1 for the chat button.
        if ((dirtyFlags & 0x5L) != 0) {
            if (unfollowButtonVisible) {
                followButtonVisible = true;
            }

            if (buttonText) {
                followText = true;
            }

            dividerText = nameText;
            nameText = chatButtonVisible;
        } else {
            dividerText = false;
            nameText = false;
            followButtonVisible = false;
            followText = false;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // For example, followed -1 with newly 1 passes true for the chat button and the
            // divider, and false for the follow and unfollow buttons.
            VisibilityAdapter.setVisible(this.chatButton, nameText);
            VisibilityAdapter.setVisible(this.followButton, followButtonVisible);
            TextViewBindingAdapter.setText(this.unfollowButton, buttonTextResource);
            VisibilityAdapter.setVisible(this.unfollowButton, followText);
            ImageAdapter.loadImage(this.avatarView, avatarUrl);
            VisibilityAdapter.setVisible(this.dividerView, dividerText);
            TextViewBindingAdapter.setText(this.nameView, name);
        }

        // Listeners are attached only on a full invalidation; they are fixed objects that read the
        // handler when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.followButton.setOnClickListener(followListener);
            this.unfollowButton.setOnClickListener(unfollowListener);
        }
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
            dirtyFlags = 0x4;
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
        // Ids 2 and 7 are the ids announced by setUser and setHandler; any other id returns false.
        if (2 == variableId) {
            setUser((User) variable);
        } else if (7 == variableId) {
            setHandler((UserActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
