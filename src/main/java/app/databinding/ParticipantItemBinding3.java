/*
 * Binds a participant row that shows the participant's user avatar and name. setParticipant stores
 * the participant and marks bit 0x1. executeBindings then walks from the participant to its user,
 * and from the user to the name and the uri, loading the uri into the avatar through ImageAdapter
 * and setting the name text. When the participant or its user is null, both values stay null and
 * are still passed on.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;


public class ParticipantItemBinding3 extends ParticipantItemBaseBinding2  {

    public ParticipantItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Three slots are found by tag: 0 is the root, 1 is the avatar and 2 is the name; there
        // are no id lookups or includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ParticipantItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate each view.
        this.avatar.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.name.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the 0x3 mask in executeBindings covers both it and
                // the participant bit.
                mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setParticipant(com.brivavo.boarstar.data.Participant Participant) {
        this.mParticipant = Participant;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Property id 2 matches the only id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setParticipant call during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivavo.boarstar.data.Participant participant = mParticipant;
        java.lang.String boarstarDataParticipantGetUserName = null;
        android.net.Uri boarstarDataUserUri = null;
        // For example, after only setParticipant the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // the user's values are re-read.
        long dirtyFlagsAndParticipant = dirtyFlags & 0x3l;
        com.brivavo.boarstar.data.User boarstarDataParticipantGetUser = null;

        if((dirtyFlagsAndParticipant != 0)) {

                // read participant.getUser()
                boarstarDataParticipantGetUser = participant != null ? participant.getUser() : null;

                // Without a user, the name and the uri both stay null.
                if (boarstarDataParticipantGetUser != null) {
                    // read User.name
                    boarstarDataParticipantGetUserName = boarstarDataParticipantGetUser.getName();
                    // read User.uri()
                    boarstarDataUserUri = boarstarDataParticipantGetUser.uri();
                }
        }
        if ((dirtyFlagsAndParticipant & 0x3l) != 0) {
            // Both views are updated together whenever either bit is set.
            ImageAdapter.loadImage(this.avatar, boarstarDataUserUri);
            TextViewBindingAdapter.setText(this.name, boarstarDataParticipantGetUserName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): participant
        flag 1 (0x2l): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id returns false.
        if (2 == variableId) {
            setParticipant((com.brivavo.boarstar.data.Participant) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
