/*
 * Concrete binding for a contact row: it finds the root LinearLayout, the contact text and the
 * button in the inflated view and passes them to ButtonTextBinding. It binds no variables and
 * observes nothing, so its only state is the dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class ContactBinding extends ButtonTextBinding {

    /**
     * Maps view ids to their slots in the array from mapBindings, so the contact text lands at 1
     * and the button at 2. Slot 0 holds the tagged root and is not listed.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.txt_contact, 1);
        viewIds.put(R.id.btn, 2);
    }

    public long dirtyFlags = -1L;

    public ContactBinding(DataBindingComponent bindingComponent, View view) {
        // A size of 3 covers slots 0 to 2, which the private constructor then casts to their view
        // types.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private ContactBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (MaterialButton) bindings[2],
                (MaterialTextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 0x1 and requests a rebind, so a first pass runs even though
        // nothing is bound.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
