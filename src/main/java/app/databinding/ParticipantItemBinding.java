/*
 * Binds one participant row. It shows the participant user's avatar and name, plus an info text
 * whose wording and color come from the participant's state. setParticipant stores the value, sets
 * bit 0x1 and requests a rebind. executeBindings derives the string and color and applies them
 * together with the image and name. The agree and disagree buttons, the constraint layout and the
 * group are passed to the base class but are not changed by the bindings here.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Participant;
import com.brivavo.boarstar.data.User;


public class ParticipantItemBinding extends ParticipantItemBaseBinding {

    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    /**
     * Bit 0x1 marks a new participant and 0x2 a full invalidation. Mask 3 covers both.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEX.put(R.id.constraint, 4);
        VIEW_INDEX.put(R.id.group, 5);
        VIEW_INDEX.put(R.id.btnAgree, 6);
        VIEW_INDEX.put(R.id.btnDisagree, 7);
    }

    public ParticipantItemBinding(DataBindingComponent component, View view) {
        // The array has eight slots: 0 is the root, 1 to 3 (avatar, name, info text) are resolved
        // by mapBindings, and 4 to 7 come from VIEW_INDEX.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, VIEW_INDEX));
    }

    private ParticipantItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (MaterialButton) bindings[6], (MaterialButton) bindings[7],
                (ConstraintLayout) bindings[4], (Group) bindings[5], (AppCompatImageView) bindings[1],
                (MaterialTextView) bindings[2], (MaterialTextView) bindings[3]);
        this.avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.infoText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setParticipant(Participant participant) {
        this.participant = participant;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 2 is the participant variable id, which setVariable also checks.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and cleared under the lock, so an update made during a rebind is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Participant participant = this.participant;
        long participantChanged = dirtyFlags & 3L;
        int textColor = 0;
        String name = null;
        Uri avatarUri = null;
        String stateText;
        if (participantChanged != 0L) {
            User user;
            int state;
            // A null participant is treated as state 0 with no user.
            if (participant != null) {
                user = participant.getUser();
                state = participant.getState();
            } else {
                state = 0;
                user = null;
            }
            if (user != null) {
                name = user.getName();
                avatarUri = user.uri();
            } else {
                avatarUri = null;
            }
            int grayedOut;
            // State 3 greys the info text with gray_400. Every other state uses gray_900.
            if (state == 3) {
                grayedOut = 1;
            } else {
                grayedOut = 0;
            }
            int agreed = 0;
            // Only state 6 shows the agreed string; every other state shows rejected, including
            // state 0 from a null participant. For example, state 3 gives grey "rejected" text and
            // state 6 gives dark "agreed" text.
            if (state == 6) {
                agreed = 1;
            }
            if (participantChanged != 0L) {
                dirtyFlags |= grayedOut != 0 ? 8L : 4L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= agreed != 0 ? 32L : 16L;
            }
            textColor = ViewDataBinding.getColorFromResource(infoText,
                    grayedOut != 0 ? R.color.gray_400 : R.color.gray_900);
            stateText = infoText.getResources().getString(agreed != 0 ? R.string.agreed : R.string.rejected);
        } else {
            name = null;
            stateText = null;
        }
        // The image, name, state text and color are applied together whenever the participant
        // changes or everything is invalidated. A null user clears the name and the avatar.
        if ((dirtyFlags & 3L) != 0L) {
            ImageAdapter.loadImage(this.avatarImage, avatarUri);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.infoText, stateText);
            this.infoText.setTextColor(textColor);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 2 returns false.
        if (2 == variableId) {
            setParticipant((Participant) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
