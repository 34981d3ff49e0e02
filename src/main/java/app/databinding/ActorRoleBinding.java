/*
 * Binds a layout that has no data variables. The constructor maps the root and eight id'd views
 * into a nine-slot array and passes them to ActorRoleBindingBase. Because nothing is observed, the
 * bind cycle only sets and clears one dirty bit, so a rebind leaves every view as the layout
 * inflated it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.R;

public class ActorRoleBinding extends ActorRoleBindingBase {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each id maps to the index that mapBindings fills for that view; index 0 is the root,
        // which is why the count passed below is 9.
        viewIds.put(R.id.app_bar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.group, 3);
        viewIds.put(R.id.btn_actor, 4);
        viewIds.put(R.id.btn_club, 5);
        viewIds.put(R.id.edit_code, 6);
        viewIds.put(R.id.btn_submit, 7);
        viewIds.put(R.id.txt_help, 8);
    }

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1;

    public ActorRoleBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private ActorRoleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An observed-field count of 0 means this binding registers no observables, so
        // onFieldChange has no slot to receive.
        super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[4]
        , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (android.widget.RadioGroup) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass once every view is in place.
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
            // Clears the bit under the same lock and writes no view, so hasPendingBindings then
            // reports false.
            dirtyFlags = 0L;
        }
    }

    /**
     * Accepts any id and value without storing either, as this class has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
