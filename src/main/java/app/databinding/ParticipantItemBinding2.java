/*
 * Shows a participant's avatar and name. setParticipant stores the participant and marks it dirty.
 * executeBindings then follows participant to its user and passes the avatar Uri to the image
 * loader and the name to the text view. The remove icon is found by id and handed to the base
 * class but gets no data here.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class ParticipantItemBinding2 extends ParticipantBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Only imageRemove has an id mapping, in slot 3. The avatar and name views are slots 1 and 2,
    // found through their binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.brivavo.boarstar.R.id.imageRemove, 3);
  }
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mboundView1;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView mboundView2;

  public ParticipantItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ParticipantItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit and 0x1 the participant bit; the 0x3 masks below
        // refresh on either one.
        mDirtyFlags = 0x2L;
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
  public void setParticipant(@Nullable com.brivavo.boarstar.data.Participant Participant) {
    this.participant = Participant;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 2 is the id that setVariable routes to setParticipant.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (local field count 0), so edits made inside a Participant appear only
    // after setParticipant or invalidateAll.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean participantUserNull = false;
    com.brivavo.boarstar.data.Participant Participant = this.participant;
    android.net.Uri participantUserAvatar = null;
    com.brivavo.boarstar.data.User participantUser = null;
    java.lang.String participantUserName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null participant or a null user leaves both avatar and name null, and these nulls are
        // still passed on. The text is therefore cleared instead of keeping an earlier
        // participant's name.
        if (Participant != null) {
            // read participant.user
            participantUser = Participant.getUser();
        }
        participantUserNull = (participantUser) != (null);
        if (participantUserNull) {


            // read participant.user.name
            participantUserName = participantUser.getName();
            // read participant.user.uri
            participantUserAvatar = participantUser.uri();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ImageAdapter.loadImage(this.mboundView1, participantUserAvatar);
        TextViewBindingAdapter.setText(this.mboundView2, participantUserName);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setParticipant((com.brivavo.boarstar.data.Participant) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
