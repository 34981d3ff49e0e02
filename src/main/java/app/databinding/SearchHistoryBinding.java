/*
 * Binds a layout of an input, buttons, a flexbox and a ViewPager2 with no data variables. The
 * constructor maps the LinearLayout root and seven id'd views into an eight-slot array, passes
 * them to FragmentCommentBinding, and starts a bind cycle that only sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.R;

public class SearchHistoryBinding extends FragmentCommentBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each id's slot is fixed here and reused by the casts below; slot 0 is the root, so eight
        // slots are mapped.
        viewIds.put(R.id.edit_content, 1);
        viewIds.put(R.id.btn_cancel, 2);
        viewIds.put(R.id.history, 3);
        viewIds.put(R.id.image_delete, 4);
        viewIds.put(R.id.flexbox, 5);
        viewIds.put(R.id.txt_trending, 6);
        viewIds.put(R.id.view_pager2, 7);
    }

    public long dirtyFlags = -1;

    public SearchHistoryBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private SearchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in its own order, so the slots are read as 2, 1, 5, 3, 4, 6, 7:
        // button, input, flexbox, history layout, delete image, trending text and pager.
        super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.flexbox.FlexboxLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
            // The pass only clears the bit; no view is written.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any id while storing nothing.
        return true;
    }
}
