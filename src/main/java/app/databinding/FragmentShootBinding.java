/*
 * Binds a camera-capture layout whose root is a ConstraintLayout, handing its camera view,
 * progress view, start and stop views and five text views to the base class. The views are found
 * by id through viewIdMap into an eleven-slot array. No variables or observables are bound, so
 * executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.widget.CircleProgressView;
import com.otaliastudios.cameraview.CameraView;

public class FragmentShootBinding extends BaseCameraBinding {

    /**
     * The slot numbers are not in the order the base constructor takes its views: slot 1 goes
     * first, then 7, 4, 5, 6, 3, 2, 8, 9 and 10. Renumbering an entry here means changing the
     * matching cast as well.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.camera, 1);
        viewIdMap.put(R.id.txt_content, 2);
        viewIdMap.put(R.id.textView, 3);
        viewIdMap.put(R.id.shoot_layout, 4);
        viewIdMap.put(R.id.start, 5);
        viewIdMap.put(R.id.stop, 6);
        viewIdMap.put(R.id.circle_progress, 7);
        viewIdMap.put(R.id.txt_duration, 8);
        viewIdMap.put(R.id.txt_gallery, 9);
        viewIdMap.put(R.id.txt_switch, 10);
    }

    public FragmentShootBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIdMap));
    }

    private FragmentShootBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CameraView) bindings[1], (CircleProgressView) bindings[7], (ConstraintLayout) bindings[4], (View) bindings[5],
                (View) bindings[6], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[9], (MaterialTextView) bindings[10]);
        // Overwritten straight away by invalidateAll, which sets it to 1 and asks for a rebind.
        this.dirtyFlags = -1;

        ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int setterId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing, since this binding has no variable to
        // hold.
        return true;
    }
}
