/*
 * Concrete binding for a share-card layout of date, quote, source and slogan texts, decorative
 * images and two buttons, with no bound variables or observed fields. The constructor maps the
 * fifteen id views once, hands them to ActionSheetBaseBinding, tags the root with itself and
 * schedules one rebind, which only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

public class ShareCardBinding extends ActionSheetBaseBinding {

    /**
     * Maps each view id to its binding slot, 1 to 15; slot 0 is the root layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.button, 1);
        viewIdMap.put(R.id.image_quotation_marks, 2);
        viewIdMap.put(R.id.image_quotation_marks2, 3);
        viewIdMap.put(R.id.txt_day, 4);
        viewIdMap.put(R.id.txt_month, 5);
        viewIdMap.put(R.id.txt_day_week, 6);
        viewIdMap.put(R.id.view, 7);
        viewIdMap.put(R.id.txt_content, 8);
        viewIdMap.put(R.id.txt_source, 9);
        viewIdMap.put(R.id.image_treble_slash, 10);
        viewIdMap.put(R.id.txt_slogan, 11);
        viewIdMap.put(R.id.guideline, 12);
        viewIdMap.put(R.id.txt_gag, 13);
        viewIdMap.put(R.id.txt_app, 14);
        viewIdMap.put(R.id.btn_share, 15);
    }

    /**
     * Every bit set at start, so the binding is pending until the first pass.
     */
    public long dirtyFlags = -1;

    public ShareCardBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    // The views are mapped once and shared by the super call and the field setup.
    private ShareCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order: btn_share from slot 15 comes
        // first and button from slot 1 second.
        super(bindingComponent, root, 0, (MaterialButton) bindings[15], (MaterialButton) bindings[1],
              (View) bindings[12],
              (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3],
              (AppCompatImageView) bindings[10],
              (MaterialTextView) bindings[14],
              (MaterialTextView) bindings[8],
              (MaterialTextView) bindings[4], (MaterialTextView) bindings[6],
              (MaterialTextView) bindings[13], (MaterialTextView) bindings[5],
              (MaterialTextView) bindings[11], (MaterialTextView) bindings[9], (View) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root so the binding can be found again from its view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flags.
            dirtyFlags = 0x0L;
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
    public boolean onFieldChange(int localFieldId, Object object,
                        int fieldId) {
        switch (localFieldId) {
            default:
            case 0: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set and stores nothing.
        return true;
    }
}
