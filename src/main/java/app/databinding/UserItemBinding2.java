/*
 * Binds a User and a UserActionListener, held in the presenter field, to a user row with follow
 * controls. setUser and invalidateAll mark data dirty. executeBindings then turns the user's
 * followed state, type, self flag and region into texts, an icon, a tint, and the visibility of
 * the two buttons and the actions layout. Listeners are attached only on a full invalidation. Taps
 * reach onClick through two BindingClickListener objects, which read the presenter and user at tap
 * time, so a new presenter needs no rebind. Dirty bits: 0x1 means the presenter changed, 0x2 the
 * user changed, and 0x4 a full invalidation.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;
import app.collecting.UserActionListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.User;

public class UserItemBinding2 extends UserItemBinding implements BindingClickListener.ClickCallback {

    // views
    public final AppCompatImageView avatarView;
    public final MaterialTextView sloganView;
    public final ConstraintLayout containerLayout;
    public final LinearLayout actionsLayout;
    // listeners
    public final View.OnClickListener onFollowClick;
    public final View.OnClickListener onMessageClick;
    // values
    public long dirtyFlags = -1L;

    public UserItemBinding2(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private UserItemBinding2(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // Local field count 0: no observable is registered, so changes inside the User appear only
        // after setUser or invalidateAll.
        super(bindingComponent,
                root,
                0,
                (MaterialButton) bindings[9],
                (MaterialButton) bindings[8],
                (AppCompatImageView) bindings[1],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3]
        );

        this.btnPrimary.setTag(null);
        this.btnSecondary.setTag(null);
        this.imgIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.avatarView = ((AppCompatImageView) bindings[2]);
        this.avatarView.setTag(null);
        this.sloganView = ((MaterialTextView) bindings[5]);
        this.sloganView.setTag(null);
        containerLayout = ((ConstraintLayout) bindings[6]);
        containerLayout.setTag(null);
        actionsLayout = ((LinearLayout) bindings[7]);
        actionsLayout.setTag(null);
        this.txtTitle.setTag(null);
        this.txtSubtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 (the actions layout, shown while not following) calls onFollow; id 2 (the
        // "followed" button) calls onUnfollow.
        this.onFollowClick = new BindingClickListener(this, 1);
        this.onMessageClick = new BindingClickListener(this, 2);
        // Called last so the listener fields exist before the scheduled full pass attaches them.
        this.invalidateAll();
    }

    @Override
    public void setPresenter(UserActionListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // 0x1 lies outside the 0x6 and 0x4 masks, so replacing the presenter updates no view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setUser(User User) {
        this.user = User;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 11 matches the id that setVariable maps to setUser.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        // Only the presenter is null-checked; the user is passed as is, possibly null. Copying
        // into locals makes the check and the call see the same presenter.
        switch (sourceId) {
            case 1: {
                User cUser = user;
                boolean Presenter = false;
                UserActionListener cPresenter = presenter;
                // PresenterField != null
                Presenter = (cPresenter != null);

                if (Presenter) {
                    cPresenter.onFollow(cUser);
                }
                break;
            }
            case 2: {
                User cUser1 = user;
                boolean Presenter1 = false;
                UserActionListener cPresenter1 = presenter;
                // PresenterField != null
                Presenter1 = (cPresenter1 != null);

                if (Presenter1) {
                    cPresenter1.onUnfollow(cUser1);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock keeps bits set by a setter during this
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        User user = this.user;
        int userFollowed = 0;
        boolean primaryVisible = false;
        boolean followedZero = false;
        boolean followedOne = false;
        boolean userMySelf1 = false;
        java.lang.String followText = null;
        Drawable typeIcon = null;
        int regionTint = 0;
        Uri userUri = null;
        java.lang.String userName = null;
        java.lang.String userSlogan = null;
        java.lang.String userLocation = null;

        // 0x6 means the user was replaced or everything was invalidated. A null user leaves
        // Followed, Type and MySelf at 0 and every string and uri null.
        if ((dirtyFlags & 0x6L) != 0L) {
            int userType = 0;
            int userMySelf = 0;

            if (user != null) {
                // read User.Followed
                userFollowed = user.getFollowed();
                // read User.name
                userName = user.getName();
                // read User.Type
                userType = user.getType();
                // read User.Slogan
                userSlogan = user.getSlogan();
                // read User.MySelf
                userMySelf = user.getMyself();
                // read User.region()
                userLocation = user.region();
                // read User.Uri()
                userUri = user.uri();
            }


            // read User.Followed == -1
            primaryVisible = (userFollowed) == (-1);
            // read User.Followed == 0
            followedZero = (userFollowed) == (0);
            // read User.Followed == 1
            followedOne = (userFollowed) == (1);
            // read User.Type == 1
            boolean userType1 = (userType) == (1);
            // read User.MySelf == 1
            userMySelf1 = (userMySelf) == (1);
            // read User.region() == null
            boolean locationNull = (userLocation) == (null);
            // 0x200 records a Followed value other than 0, and 0x8, in the next block, a Followed
            // value other than 1. Both gate the visibility checks further down.
            if ((dirtyFlags & 0x6L) != 0L) {
                if (followedZero) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (followedOne) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (userType1) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (locationNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Followed 1 shows the followed text. Every other value, 2 included, picks
            // mutual_following, though the button is visible only for 1 and 2.
            followText = this.btnSecondary.getResources().getString(followedOne ? R.string.followed : R.string.mutual_following);
            // Type 1 gets the actor icon and every other type the club icon. The icon is set
            // straight on avatarView, not loaded from a uri.
            typeIcon = AppCompatResources.getDrawable(this.avatarView.getContext(),
                    userType1 ? R.drawable.ic_actor_14dp : R.drawable.ic_club_14dp);
            // A null region gets the transparent colour and any other region the purple_opacity10
            // colour; getColorFromResource resolves each against the title view.
            regionTint = locationNull ? getColorFromResource(this.txtTitle, R.color.transparent)
                    : getColorFromResource(this.txtTitle, R.color.purple_opacity10);
        }

        // User.Followed is 1 or 2
        boolean visibleShowMessage = ((dirtyFlags & 0x8L) != 0L) && (userFollowed) == (2);
        // User.Followed is 0 or -2
        boolean visibleShowAction = ((dirtyFlags & 0x200L) != 0L) && (userFollowed) == (-2);
        // Worked through for each value: Followed 2 shows the message button and hides the
        // actions. Followed 1 shows the message button. Followed 0 and -2 show the actions.
        // Followed -1 shows only the primary button. The else branch applies only when no view is
        // updated anyway.
        if ((dirtyFlags & 0x6L) != 0L) {
            if (followedOne) {
                visibleShowMessage = true;
            }
            if (followedZero) {
                visibleShowAction = true;
            }
        } else {
            visibleShowAction = false;
            visibleShowMessage = false;
        }
        if ((dirtyFlags & 0x6L) != 0L) {

            // Followed -1 is the only value that shows the primary button.
            VisibilityAdapter.setVisible(this.btnPrimary, primaryVisible);

            TextViewBindingAdapter.setText(this.btnSecondary, followText);

            VisibilityAdapter.setVisible(this.btnSecondary, visibleShowMessage);

            ImageAdapter.loadImage(this.imgIcon, userUri);

            this.avatarView.setImageDrawable(typeIcon);

            TextViewBindingAdapter.setText(this.sloganView, userSlogan);

            // Only MySelf exactly 1 passes true; a null user gives false.
            VisibilityAdapter.setHidden(this.containerLayout, userMySelf1);

            VisibilityAdapter.setVisible(this.actionsLayout, visibleShowAction);

            TextViewBindingAdapter.setText(this.txtTitle, userLocation);

            TextViewBindingAdapter.setText(this.txtSubtitle, userName);

            // setBackgroundTintList exists on views from API 21, so older devices keep the
            // untinted background.
            if (getBuildSdkInt() >= 21) {
                this.txtTitle.setBackgroundTintList(ColorStateList.valueOf(regionTint));
            }
        }
        // The listeners are final and never change, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0L) {

            this.btnSecondary.setOnClickListener(this.onMessageClick);

            this.actionsLayout.setOnClickListener(this.onFollowClick);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, so the next pass rebinds both the data and the listeners.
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
        // Ids 7 and 11 match the setters' notifyPropertyChanged calls; any other id returns false.
        boolean variableSet = true;
        if (7 == variableId) {
            setPresenter((UserActionListener) variable);
        } else if (11 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
