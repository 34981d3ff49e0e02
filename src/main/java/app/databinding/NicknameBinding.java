/*
 * Binds an item layout of one image and one text view with no data variables. The constructor maps
 * the root and both views into a three-slot array, passes them to ItemHeaderBinding, and starts a
 * bind cycle that only sets and clears a dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.R;

public class NicknameBinding extends ItemHeaderBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The image goes to slot 1 and the text to slot 2; the root ConstraintLayout takes slot 0.
        viewIds.put(R.id.image, 1);
        viewIds.put(R.id.txtNickname, 2);
    }

    public long dirtyFlags = -1;

    public NicknameBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private NicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An observed-field count of 0 means no observable is registered, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing; the class has no variable fields.
        return true;
    }
}
