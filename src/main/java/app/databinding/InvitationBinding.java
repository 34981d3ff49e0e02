/*
 * Concrete binding for an invitation screen: it finds the card, the four texts, the tab indicator
 * and the ViewPager2 in the inflated view and passes them to TabPagerBinding2. It has no variables
 * or observed fields. invalidateAll marks it dirty, executeBindings clears the flag, and nothing
 * else is written to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InvitationBinding extends TabPagerBinding2 {

    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root LinearLayout
     * and is not listed here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.invitationGroup, 1);
        viewIds.put(R.id.txt, 2);
        viewIds.put(R.id.txtDescription, 3);
        viewIds.put(R.id.txtCity, 4);
        viewIds.put(R.id.txtSearch, 5);
        viewIds.put(R.id.indicator, 6);
        viewIds.put(R.id.viewPager2, 7);
    }

    public long dirtyFlags = -1L;

    public InvitationBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots cover the root plus the seven ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds));
    }

    private InvitationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The card, texts, indicator and pager are cast from their slots. The argument order puts
        // txtCity (slot 4) before txtDescription (slot 3).
        super(bindingComponent, view, 0,
                (MagicIndicator) bindings[6],
                (MaterialCardView) bindings[1], (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[4], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[5], (ViewPager2) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            // Any nonzero value works here, because executeBindings reads no bit and
            // hasPendingBindings only tests for nonzero.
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
        return true;
    }
}
