/*
 * Binding for a video player screen with a player view and a back image, but no layout variables
 * or observed fields, so its dirty bit only records that an invalidation is pending. invalidateAll
 * sets bit 0x1, and executeBindings just clears it because there is nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.brivavo.boarstar.R;

public class VideoPlayerBinding4 extends VideoPlayerBinding3 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.image_back, 2);
    }

    public long dirtyFlags = -1L;

    public VideoPlayerBinding4(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: the CoordinatorLayout root at 0 and the two id-mapped views at 1
        // and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private VideoPlayerBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed; the back image from slot 2 is passed
        // before the player view from slot 1.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (PlayerView) bindings[1]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        
        this.getRoot().setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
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
        // Clearing the flags is all a pass does, and it makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
