/*
 * Binds a row of two texts that has no variables: it finds the contact and change text views by id
 * and passes them to the base class. It then runs one binding pass that only clears its dirty
 * flag.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ContactChangeBinding extends TextPairBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // txt_contact and txt_change take slots 1 and 2 of a three-slot array whose slot 0 is the root
    // LinearLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.brivavo.boarstar.R.id.txt_contact, 1);
    sViewsWithIds.put(com.brivavo.boarstar.R.id.txt_change, 2);
  }
  public long mDirtyFlags = -1L;

  public ContactChangeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ContactChangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base receives slot 2 (txt_change) before slot 1 (txt_contact), and a local field count
    // of 0 because nothing is observed.
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
