/*
 * Binds a video player layout that declares no variables. Its id map puts player_view at slot 1
 * and btn_next at slot 2, and the constructor passes those to VideoPlayerBinding2 as a
 * MaterialButton and a PlayerView. The flag cycle is minimal: invalidateAll sets 1,
 * hasPendingBindings reports any nonzero value, and executeBindings only resets the flags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.R;

public class PlayerViewBinding extends VideoPlayerBinding2 {

    // view ids mapped to their binding index
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.btn_next, 2);
    }

    public PlayerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root ConstraintLayout at 0 plus the two ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, sViewsWithIds));
    }

    private PlayerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only the root's tag is cleared, because both child views were found by id rather than by
        // binding tag.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * -1L marks everything pending until invalidateAll replaces it with 1 during construction.
     */
    public long pendingFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so resetting the flags is the whole pass.
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
