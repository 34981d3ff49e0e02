/*
 * Binds a row that wraps an included pun_item layout and a title text. setPun and setItem store
 * their values and raise bits 0x1 and 0x2. executeBindings passes the pun and the listener on to
 * the included binding, sets the visibility of the title and of the included status label by
 * whether the pun's status is 4, and then runs the included binding's own pass. invalidateAll and
 * hasPendingBindings also reach into the included binding, so the pair acts as one unit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Pun;

import home.PunListener;

public class PunItemBinding2 extends PunBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Asks for 3 slots, and the include sits at slot 2 of the root (index 0) with layout
        // pun_item, which is why the constructor reads bindings[2] as a PunBinding2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[] {"pun_item"}
                , new int[] {2}
                , new int[] {R.layout.pun_item});
    }

    @NonNull
    public final PunBinding2 punItemInclude;

    public PunItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private PunItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                );
        this.punItemInclude = (PunBinding2) bindings[2];
        // Registers the included binding as contained by this one.
        setContainedBinding(this.punItemInclude);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Neither setter uses bit 0x4, but it falls inside both the 0x5 and the 0x6 tests,
                // so every block in executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        punItemInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row also counts as pending when only the included layout is dirty.
        if (punItemInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the listener and id 9 is the pun; any other id returns false.
        if (7 == variableId) {
            setItem((home.PunListener) variable);
        }
        else if (9 == variableId) {
            setPun((com.brivavo.boarstar.data.Pun) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable home.PunListener Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPun(@Nullable com.brivavo.boarstar.data.Pun Pun) {
        this.pun = Pun;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int punStatusInt4 = 0;
        boolean punStatusIs4 = false;
        boolean punStatusIsNot4 = false;
        Pun pun = this.pun;
        PunListener item = this.item;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null pun leaves the status at 0, so punStatusIs4 is false and punStatusIsNot4
                // is true.
                if (pun != null) {
                    // read pun.getStatus()
                    punStatusInt4 = pun.getStatus();
                }

                // read pun.getStatus() != 4
                punStatusIsNot4 = (punStatusInt4) != (4);
                // read pun.getStatus() == 4
                punStatusIs4 = (punStatusInt4) == (4);
        }
        // Bit 0x2 (item) or 0x4 passes the listener on; a change to the pun alone skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            this.punItemInclude.setHandler(item);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.punItemInclude.setPun(pun);
            // Example: status 4 passes true for titleText and false for the status label; any
            // other status, including the 0 of a null pun, swaps the two.
            VisibilityAdapter.setVisible(((PunDetailBinding3) this.punItemInclude).statusLabel, punStatusIsNot4);
            VisibilityAdapter.setVisible(this.titleText, punStatusIs4);
        }
        // Runs the include's pending bindings right after its new variables are set, so both
        // layouts update in the same pass.
        executeBindingsOn(punItemInclude);
    }

    // set bits mark bindings that still have to be applied; 0x1 is pun, 0x2 is item
    public long mDirtyFlags = 0xffffffffffffffffL;
}
