/*
 * Binding for an item layout with an image and a nickname text, and with no variables. The
 * constructor resolves both views through the id table, hands them to IconTextBinding and tags the
 * root. executeBindings only clears the dirty flags, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class UserNicknameItemBinding extends IconTextBinding {

    // values
    public long dirtyFlags = -1L;
    /**
     * Slots 1 and 2 hold the image and nickname views. Slot 0 is the ConstraintLayout root, which
     * is why mapBindings is given a size of 3.
     */
    public static final SparseIntArray viewIdIndexes =
            new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.image, 1);
        viewIdIndexes.put(R.id.txtNickname, 2);
    }

    public UserNicknameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    private UserNicknameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[1],
                (MaterialTextView) bindings[2]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets a later binding lookup on it return this instance.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            // 0x1 keeps hasPendingBindings true until the scheduled pass clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
