/*
 * Binds a Gag's source, content and slogan into three text views. The constructor maps 15 slots,
 * passes most views to GagShareBinding and keeps slot 3 itself as txtSlogan. setGag sets bit 0x1
 * and invalidateAll sets 0x2; executeBindings snapshots and clears the flags and, if either bit is
 * set, reads the three strings from the gag and writes them to txtApp, txtGag and txtSlogan.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Gag;


public class GagShareBindingImpl extends GagShareBinding {

    // view ids mapped to their binding index
    @Nullable
    public static final SparseIntArray sGagViewIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are absent here; they hold the three bound text views, which mapBindings
        // fills from the layout's binding tags and whose tags the constructor clears.
        sGagViewIds.put(R.id.image_six_right, 4);
        sGagViewIds.put(R.id.txt_day, 5);
        sGagViewIds.put(R.id.txt_month, 6);
        sGagViewIds.put(R.id.txt_day_week, 7);
        sGagViewIds.put(R.id.view, 8);
        sGagViewIds.put(R.id.image_treble_slash, 9);
        sGagViewIds.put(R.id.guideline, 10);
        sGagViewIds.put(R.id.image_six, 11);
        sGagViewIds.put(R.id.txt_gag, 12);
        sGagViewIds.put(R.id.txt_app, 13);
        sGagViewIds.put(R.id.btn_share, 14);
    }

    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtSlogan;

    public GagShareBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, one past the highest index 14 put into sGagViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                null, sGagViewIds));
    }

    private GagShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (android.view.View) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[12]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (android.view.View) bindings[8]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // txtSlogan is declared only in this class; it is the third bound view, next to txtGag and
        // txtApp.
        this.txtSlogan = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.txtSlogan.setTag(null);
        this.txtGag.setTag(null);
        this.txtApp.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setGag(Gag Gag) {
        this.gag = Gag;
        synchronized (this) {
            // ORs the bit in, so a pending full rebind (0x2) is kept.
            pendingFlags |= 0x1L;
        }
        // 4 is the same id that setVariable routes to setGag.
        notifyPropertyChanged(4);
        requestRebind();
    }

    public long pendingFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x2L;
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
        long flagsLocal;
        synchronized (this) {
            flagsLocal = pendingFlags;
            pendingFlags = 0L;
        }
        java.lang.String gagContent = null;
        java.lang.String gagSlogan = null;
        com.brivavo.boarstar.data.Gag gag = this.gag;
        java.lang.String gagSource = null;

        // 0x3 covers both bits; after setGag alone, 0x1 & 0x3 is 1, so the texts are rewritten.
        if ((flagsLocal & 0x3L) != 0) {

            if ((flagsLocal & 0x3L) != 0) {
                // With a null gag all three strings stay null, and each view then receives null
                // text.
                if (gag != null) {
                    // read gag.source
                    gagSource = gag.getSource();
                    // read gag.content
                    gagContent = gag.getContent();
                    // read gag.slogan
                    gagSlogan = gag.getSlogan();
                }
            }
        }
        if ((flagsLocal & 0x3L) != 0) {

            // txtApp shows the source, txtGag the content and txtSlogan the slogan.
            TextViewBindingAdapter.setText(this.txtApp, gagSource);
            TextViewBindingAdapter.setText(this.txtGag, gagContent);
            TextViewBindingAdapter.setText(this.txtSlogan, gagSlogan);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; a different id returns false, and a non-Gag value under id 4
        // fails the cast.
        if (4 == variableId) {
            setGag((Gag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
