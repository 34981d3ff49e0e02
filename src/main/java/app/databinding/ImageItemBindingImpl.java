/*
 * Shows one Image in a rounded image view. setImage stores the value and marks bit 0x1, and
 * invalidateAll marks bit 0x2. executeBindings snapshots and clears the flags under the lock,
 * reads the image's URI when either bit is set, and hands it to ImageAdapter.loadRoundedImage with
 * a radius taken from a dimension resource.
 */
package app.databinding;

import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Image;


public class ImageItemBindingImpl extends ImageItemBinding  {

    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 0x2 so the first pass loads
     * the image.
     */
    public long mDirtyFlags = -1L;

    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 0 is the root ConstraintLayout and index 1 the image view;
        // there are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.imageView.setTag(null);
        androidx.constraintlayout.widget.ConstraintLayout _root = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        _root.setTag(null);
        root.setTag(com.brivavo.boarstar.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Returns {@code true} if any {@link ViewDataBinding} has been invalidated
     * or {@code false} if all bindings validated.
     *
     * @return True if the UI has been invalidated due to a data change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setImage(Image Image) {
        this.image = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setImage call made during this
        // pass marks a fresh bit and triggers another rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Image image = this.image;
        Uri imageUri = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null image leaves imageUri null, and the loader below is still called, with a
                // null URI.
                if (image != null) {
                    // read image.uri()
                    imageUri = image.uri();
                }
        }
        // getDimension returns the radius already converted to pixels for the current display
        // density.
        if ((dirtyFlags & 0x3L) != 0) {

            // rounded with a corner radius of dimen_10dp
            ImageAdapter.loadRoundedImage(this.imageView, imageUri, this.imageView.getResources().getDimension(R.dimen.dimen_10dp));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setImage((Image) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
