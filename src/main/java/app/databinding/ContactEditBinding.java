/*
 * Binds an app-bar layout with a text input and no data variables. The constructor maps the root
 * and three id'd views into a four-slot array and passes them to AppBarSearchBinding. The bind
 * cycle only sets and clears one dirty bit, since nothing is observed or written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.R;

public class ContactEditBinding extends AppBarSearchBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 1 to 3 follow this order; slot 0 is the root CoordinatorLayout, so four slots are
        // mapped.
        viewIds.put(R.id.app_bar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.edit_contact, 3);
    }

    public long dirtyFlags = -1;

    public ContactEditBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private ContactEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes app bar, input and toolbar in that order, which is why the slots are read
        // as 1, 3, 2 rather than in sequence.
        super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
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
            // Clearing the flag is the whole pass; hasPendingBindings reports false after it.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
