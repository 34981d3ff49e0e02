/*
 * Binds the main screen: a coordinator root that includes a progress layer binding, with the app
 * bar, toolbar and fragment container found by id and passed to the superclass. The constructor
 * maps the views, links the included binding and schedules a first pass through invalidateAll.
 * Each pass in executeBindings takes and clears the dirty bits under the lock, gives the progress
 * layer a status and then runs that layer's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.brivavo.boarstar.R;

public class ActivityMainBinding extends FragmentHostBinding3 {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    /**
     * Starts with every bit set so the first pass binds. invalidateAll sets 0x4, and a change on
     * local observable 0 sets 0x1.
     */
    public long dirtyFlags = -1L;
    public final VisibilityBinding progressLayer;


    static {
        // Five slots: the root at 0, the included progress layer at 1, then the app bar, toolbar
        // and fragment container at 2 to 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"progress_layer"}, new int[]{1}, new int[]{R.layout.progress_layer});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.fragment_container, 4);
    }


    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout) bindings[2], (FragmentContainerView) bindings[4],
                (MaterialToolbar) bindings[3]);

        progressLayer = (VisibilityBinding) bindings[1];
        setContainedBinding(progressLayer);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        ObservableField field = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        progressLayer.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int status = 0;
        // Mask 0x7 covers all three bits. Slot 0 is registered with null, and safeUnbox turns the
        // null Integer into 0, so the layer is given status 0.
        if ((dirtyFlags & 7L) != 0L) {
            updateRegistration(0, (ObservableField) null);
            status = ViewDataBinding.safeUnbox((Integer) null);
        }
        if ((dirtyFlags & 7L) != 0L) {
            progressLayer.setStatus(status);
        }
        // Runs on every pass, whether or not this binding had dirty bits.
        ViewDataBinding.executeBindingsOn(progressLayer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (progressLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
