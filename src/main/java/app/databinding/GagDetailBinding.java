/*
 * Binds a gag detail screen. setGag stores the gag, marks bit 0x1 and requests a rebind, and
 * executeBindings copies the gag's slogan, content and source into three text views. Of the 23
 * mapped views only those three are written; the rest are handed to the base class for direct use.
 * Bit 0x2 marks a full invalidation, and both bits are changed only under synchronized(this).
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Gag;


public class GagDetailBinding extends GagDetailBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 22 are found by id; slot 0 is the root CoordinatorLayout, slot 3 is
        // sloganText, and slots 1 and 2 go to the base class.
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.clip_layout, 6);
        sViewsWithIds.put(R.id.image_quotation_marks, 7);
        sViewsWithIds.put(R.id.image_quotation_marks2, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.txt_day, 11);
        sViewsWithIds.put(R.id.txt_month, 12);
        sViewsWithIds.put(R.id.txt_day_week, 13);
        sViewsWithIds.put(R.id.view_divider, 14);
        sViewsWithIds.put(R.id.image_treble_slash, 15);
        sViewsWithIds.put(R.id.circle_guider, 16);
        sViewsWithIds.put(R.id.image_carton, 17);
        sViewsWithIds.put(R.id.txt_gag, 18);
        sViewsWithIds.put(R.id.txt_app, 19);
        sViewsWithIds.put(R.id.guideline, 20);
        sViewsWithIds.put(R.id.btn_save, 21);
        sViewsWithIds.put(R.id.btn_share, 22);
    }
    /**
     * All bits start set, so a binding pass before invalidateAll still passes the 0x3 mask.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView sloganText;
    public GagDetailBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // 23 slots in total: the root, the three bound text views and the 19 ids listed above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 23, null, sViewsWithIds));
    }

    private GagDetailBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (AppBarLayout) views[4]
                , (MaterialButton) views[21]
                , (MaterialButton) views[22]
                , (MaterialCardView) views[10]
                , (View) views[16]
                , (ConstraintLayout) views[6]
                , (Guideline) views[20]
                , (AppCompatImageView) views[17]
                , (AppCompatImageView) views[7]
                , (AppCompatImageView) views[8]
                , (AppCompatImageView) views[15]
                , (Toolbar) views[5]
                , (MaterialTextView) views[19]
                , (MaterialTextView) views[11]
                , (MaterialTextView) views[1]
                , (MaterialTextView) views[13]
                , (MaterialTextView) views[18]
                , (MaterialTextView) views[12]
                , (MaterialTextView) views[2]
                , (View) views[9]
                , (View) views[14]
        );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) views[0]).setTag(null);
        // sloganText is the only view this class keeps itself; every other view is passed to the
        // base constructor.
        sloganText = ((com.google.android.material.textview.MaterialTextView) views[3]);
        sloganText.setTag(null);
        titleText.setTag(null);
        tagText.setTag(null);
        setRootTag(root);
        // Last step, so the first pass finds every view field assigned.
        invalidateAll();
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
            // 0x2 lies inside the 0x3 mask, so a full invalidation rewrites all three texts even
            // when no gag is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setGag(Gag Gag) {
        this.gag = Gag;
        synchronized(this) {
            // 0x1 alone is enough to rebind the texts; the gag is the only variable this layout
            // tracks.
            dirtyFlags |= 0x1L;
        }
        // 4 is the id that setVariable routes to setGag.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a setGag during the pass leaves its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String gagSlogan = null;
        java.lang.String gagSource = null;
        java.lang.String gagContent = null;
        com.brivavo.boarstar.data.Gag Gag = this.gag;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null gag the three strings stay null and the texts are cleared.
                if (Gag != null) {
                    // read Gag.source
                    gagSource = Gag.getSource();
                    // read Gag.content
                    gagContent = Gag.getContent();
                    // read Gag.slogan
                    gagSlogan = Gag.getSlogan();
                }
        }
        // The same 0x3 test guards both reading and writing, so the views are touched only when
        // the gag changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.sloganText, gagSlogan);
            // titleText receives the content and tagText receives the source.
            TextViewBindingAdapter.setText(this.titleText, gagContent);
            TextViewBindingAdapter.setText(this.tagText, gagSource);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (4 == variableId) {
            setGag((Gag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
