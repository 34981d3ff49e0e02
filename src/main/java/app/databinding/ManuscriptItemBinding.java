/*
 * Binds one Manuscript to a list-row layout. Setting the manuscript marks bit 1, and a full
 * invalidation marks bit 2. When either bit is set, executeBindings copies the manuscript's
 * content into titleText. No observable fields are watched, so the text changes only when a
 * manuscript is set again.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Manuscript;

public class ManuscriptItemBinding extends ManuscriptBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 2 and 3 come from this map; slot 0 is the root and slot 1 the title text.
        viewIdToIndex.put(R.id.txt_edit, 2);
        viewIdToIndex.put(R.id.image_delete, 3);
    }

    public ManuscriptItemBinding(
        DataBindingComponent component,
        View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdToIndex));
    }

    private ManuscriptItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observable registrations: this binding never calls updateRegistration.
        super(component, root, 0, (AppCompatImageView) bindings[3], (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setManuscript(Manuscript manuscript) {

        this.manuscript = manuscript;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 1L;
        }
        // 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        Manuscript manuscript;
        String title;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        title = null;
        manuscript = this.manuscript;

        // Mask 3 is bit 1 or bit 2. A null manuscript passes null to setText, clearing titleText.
        if ((dirtyFlags & 3L) != 0L) {
            if (manuscript != null) {
                title = manuscript.getContent();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, since mask 3 in executeBindings includes it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int itemId) {
        // Always false: no fields were registered, so no field change can arrive.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 selects the manuscript; any other id returns false.
        if (2 == variableId) {
            setManuscript((Manuscript) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
