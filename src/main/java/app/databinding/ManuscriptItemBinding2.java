/*
 * Binds a list item that shows a manuscript's image with rounded corners. setManuscript stores the
 * manuscript, marks bit 0x1 dirty and schedules a rebind. executeBindings then reads the
 * manuscript's uri and passes it to ImageAdapter.loadRoundedImage for the image view held as
 * backButton. invalidateAll sets bit 0x2, which the same 0x3 mask also catches, so a full rebind
 * reloads the image too.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Manuscript;

import app.databinding.ImageAdapter;

public class ManuscriptItemBinding2 extends ManuscriptBinding2 {

    /**
     * Only the guideline, the text and the delete icon are found by id. Slot 0, the root, and slot
     * 1, the bound image, are found by their binding tags, giving the five slots passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.txt_edit, 3);
        sViewsWithIds.put(R.id.image_delete, 4);
    }

    public long dirtyFlags = -1L;

    public ManuscriptItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ManuscriptItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (MaterialTextView) bindings[3]
            );
        // Clears the binding tag on the captured image, as is done for the root on the next line.
        this.backButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setManuscript(Manuscript Manuscript) {
        this.manuscript = Manuscript;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setManuscript call made during a pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Uri manusUri = null;
        Manuscript manus = this.manuscript;
        long bindDirty = dirtyFlags & 0x3L;
        // With a null manuscript the uri stays null and is still passed to the loader, for example
        // after setManuscript(null).
        if (bindDirty != 0L && manus != null) {
            manusUri = manus.uri();
        }
        if (bindDirty != 0L) {
            ImageView image = this.backButton;
            // The corner radius is the dimension resource in pixels, because getDimension converts
            // it for the current display density.
            ImageAdapter.loadRoundedImage(image, manusUri, image.getResources().getDimension(R.dimen.dimen_10dp));
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not handled.
        if (2 == variableId) {
            setManuscript((Manuscript) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
