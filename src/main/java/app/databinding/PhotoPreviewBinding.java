/*
 * Binding for a photo viewer layout with no variables or expressions. It finds a zoomable image, a
 * back image, a progress indicator and a change button by id and passes them to the superclass;
 * binding only clears its single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

public class PhotoPreviewBinding extends PhotoViewerBinding {

    /**
     * None of the four child views has a binding tag, so each maps by id to a slot from 1 to 4 of
     * a 5-slot array; slot 0 holds the root CoordinatorLayout.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewIdMap.put(R.id.image, 1);
        sViewIdMap.put(R.id.image_back, 2);
        sViewIdMap.put(R.id.progress, 3);
        sViewIdMap.put(R.id.btn_change, 4);
    }

    public PhotoPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIdMap));
    }

    private PhotoPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[4], (com.github.chrisbanes.photoview.PhotoView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]);
        androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, so setting it is enough to mark the whole binding as
            // pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, even though no variable is stored.
        return true;
    }
}
