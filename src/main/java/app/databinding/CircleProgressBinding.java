/*
 * Binds a layout holding a card and a CircleProgressView to a StateViewModel: the card's
 * visibility follows tabData.loading, and the progress value follows tabData.count. Calling
 * setTabData, or a change in either observable field, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits are set. The two ObservableFields are registered as local fields 0 and 1, which
 * is how their changes come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.widget.CircleProgressView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.state.StateViewModel;

public class CircleProgressBinding extends TabPagerBinding {

    /**
     * Maps view ids to their slots in the array built by mapBindings. Slots 0 to 2 are filled from
     * tagged views instead, so the array has 7 entries in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0: tabData.loading, bit 1: tabData.count, bit 2: tabData, bit 3: full rebind
    public long mDirtyFlags = -1L;

    public final MaterialCardView card;

    static {
        sViewsWithIds.put(R.id.view_pager2, 3);
        sViewsWithIds.put(R.id.circle_indicator, 4);
        sViewsWithIds.put(R.id.indicator, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    public CircleProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CircleProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: tabData.loading and tabData.count.
        super(bindingComponent, root, 2
              , (MagicIndicator) bindings[4]
              , (MagicIndicator) bindings[5]
              , (CircleProgressView) bindings[2]
              , (ViewPager) bindings[6]
              , (ViewPager2) bindings[3]
        );

        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.card = (MaterialCardView) bindings[1];
        // Clearing the tags that mapBindings used to find these views keeps them from being
        // matched again. The root then carries this binding under R.id.dataBinding so it can be
        // looked up from the view.
        this.card.setTag(null);
        this.progressView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 3 is needed here. It falls inside both 0xd and 0xe, so the next pass
            // refreshes the card and the progress view and re-registers both fields.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTabData(StateViewModel tabData) {
        this.tabData = tabData;
        synchronized (this) {
            // Bit 2 is inside both masks in executeBindings, so a new view model refreshes both
            // views and moves both field registrations to its fields.
            mDirtyFlags |= 0x4L;
        }
        // 5 is the same variable id that setVariable maps to setTabData.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTabDataLoading((ObservableField) object, fieldId);
            case 1:
                return onChangeTabDataCount((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTabDataLoading(ObservableField tabDataLoading, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports. Any other id
        // leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabDataCount(ObservableField tabDataCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change that lands while
            // binding runs therefore sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateViewModel tabData = this.tabData;
        int tabDataCountValue = 0;
        Integer tabDataCountGet = null;
        Boolean tabDataLoadingGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers bits 0, 2 and 3: a loading change, a new tabData, or a full rebind. For
            // example, a count change alone gives 0x2, which skips this block and leaves the card
            // as it is.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Boolean> tabDataLoading;
                if (tabData != null) {
                    tabDataLoading = tabData.loading;
                } else {
                    tabDataLoading = null;
                }
                // Registering null drops any earlier listener on local field 0, so an old view
                // model's field stops driving this binding.
                updateRegistration(0, tabDataLoading);
                if (tabDataLoading != null) {
                    tabDataLoadingGet = tabDataLoading.get();
                } else {
                    tabDataLoadingGet = null;
                }
            } else {
                tabDataLoadingGet = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<Integer> tabDataCount;
                if (tabData != null) {
                    tabDataCount = tabData.count;
                } else {
                    tabDataCount = null;
                }
                updateRegistration(1, tabDataCount);
                // tabDataCountGet is always null here, so a missing tabData or count field unboxes
                // to 0 and resets the progress to 0.
                tabDataCountValue = safeUnbox(tabDataCount != null ? tabDataCount.get() : tabDataCountGet);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null loading value is passed on unchanged; VisibilityAdapter decides what it means
            // for the card.
            VisibilityAdapter.setVisible(this.card, tabDataLoadingGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressView.setProgress(tabDataCountValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setTabData((StateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
