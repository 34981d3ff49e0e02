/*
 * Binds a user card. setUser stores the user and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings works out the follow button and action layout visibility from the join state,
 * the placeholder icon from the user type, and the region label's tint from whether a region
 * exists. It then pushes these, with the name, slogan and avatar, to the views. Bits 4 to 512
 * exist only inside one pass to record which branch each test took, and they are never written
 * back to mDirtyFlags.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.User;


public class UserCardBinding2 extends UserCardBinding {

    /**
     * Slot 2 receives the type icon as a drawable, while the superclass avatar in slot 1 loads the
     * user's image.
     */
    public final androidx.appcompat.widget.AppCompatImageView mAvatar;
    public final MaterialTextView mSloganText;

    public long mDirtyFlags = -1L;

    /* Constructor */

    public UserCardBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots and no id table: the root plus seven bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private UserCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: slot 7 is the follow button, then slot 1, 6, 4
        // and 3.
        super(bindingComponent, root, 0, (MaterialButton) bindings[7], (AppCompatImageView) bindings[1], (LinearLayout) bindings[6], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        this.followButton.setTag(null);
        this.avatar.setTag(null);
        this.actionLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mAvatar = (AppCompatImageView) bindings[2];
        this.mAvatar.setTag(null);
        this.mSloganText = (MaterialTextView) bindings[5];
        this.mSloganText.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /* Type-safe extra data setters */

    @Override
    public void setUser(User user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /* DataBinding methods */

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        User user = this.user;
        int type = 0;
        String name = null;
        boolean isVisible = false;

        boolean followLayer = false;
        String slogan = null;
        int state = 0;
        int nameTint = 0;
        Uri avatar = null;

        int iconRes = 0;
        String areaName = null;
        Drawable avatarPlaceHolder = null;
        boolean isPending = false;
        boolean hasJoin = false;
        if ((dirtyFlags & 3L) != 0) {
            boolean isEmpty = false;
            int nameTintDef = 0;
            boolean isActor = false;
            if (user != null) {
                // A null user leaves type 0, state 0 and a null region, so the card shows the club
                // icon, a transparent tint and the action layout, but not the follow button.
                type = user.getType();
                slogan = user.getSlogan();
                avatar = user.uri();
                state = user.getJoinState();
                areaName = user.region();
                name = user.getName();
            }


            isActor = type == 1;
            // hasJoin (state 2 or more) and isPending (state 0 or 1) are exact opposites for any
            // int.
            hasJoin = state > 1;
            isPending = state < 2;
            isEmpty = areaName == null;

            // The branch bits are 512/256 for actor or not, 8/4 for joined or not, 128/64 for
            // pending or not, and 32/16 for a missing region or not.
            if ((dirtyFlags & 3L) != 0) {
                if (isActor) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (hasJoin) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (isPending) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            iconRes = isActor ? R.drawable.ic_actor_14dp: R.drawable.ic_club_14dp;
            // The tint is transparent when there is no region, and otherwise it is the
            // purple_opacity10 colour.
            nameTintDef = isEmpty ? R.color.transparent: R.color.purple_opacity10;
            avatarPlaceHolder = AppCompatResources.getDrawable(this.mAvatar.getContext(), iconRes);
            // The colour id is resolved against nameText's context.
            nameTint = getColorFromResource(this.nameText, nameTintDef);

        }

        // Bit 64 means not pending, so stateOverFive is true only for states 6 and up. Bit 8 means
        // joined, so stateUnderSix covers states 2 to 5.
        boolean stateOverFive = (dirtyFlags & 64L) != 0 && state > 5;
        boolean stateUnderSix = (dirtyFlags & 8L) != 0 && state < 6;
        if ((dirtyFlags & 3L) != 0) {
            // For example, state 3 shows the follow button and hides the action layout, state 7
            // hides the button and shows the layout, and state 0 or 1 shows only the layout.
            isVisible = hasJoin ? stateUnderSix : false;
            followLayer = isPending ? true : stateOverFive;
        }
        if ((dirtyFlags & 3L) != 0) {
            VisibilityAdapter.setVisible(this.followButton, isVisible);
            ImageAdapter.loadImage(this.avatar, avatar);
            VisibilityAdapter.setVisible(this.actionLayout, followLayer);
            this.mAvatar.setImageDrawable(avatarPlaceHolder);
            TextViewBindingAdapter.setText(this.mSloganText, slogan);
            // nameText shows the region, and descText shows the user's name.
            TextViewBindingAdapter.setText(this.nameText, areaName);
            TextViewBindingAdapter.setText(this.descText, name);
            // Background tint lists need API 21, so older builds skip the tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.nameText.setBackgroundTintList(ColorStateList.valueOf(nameTint));
            }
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
        // Only id 2 is accepted, and any other id returns false.
        if (2 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
