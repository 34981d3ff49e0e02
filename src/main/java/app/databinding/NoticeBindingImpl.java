/*
 * Binds a NoticeSystem to a row with a title, content text and a divider. setNotice stores the
 * notice, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings later reads and clears the bits under the instance lock. If either bit is set,
 * it copies title and content into their views and passes true to the divider's visibility only
 * for an unread notice. setVariable routes variable id 2 to setNotice.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.NoticeSystem;


public class NoticeBindingImpl extends NoticeBinding {

    /**
     * Maps the image view's id to binding slot 4; slots 0 to 3 are found through view tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.image, 4);
    }

    public final View dividerView;
    public final MaterialTextView contentView;
    /**
     * Dirty bits: 0x1 means the notice changed and 0x2 means a full invalidation. The
     * constructor's invalidateAll replaces the starting -1 with 0x2.
     */
    public long dirtyFlags = -1;

    public NoticeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: root layout 0, divider 1, title 2, content 3 and image 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private NoticeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (AppCompatImageView) bindings[4]
                , (MaterialTextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.contentView = (MaterialTextView) bindings[3];
        this.contentView.setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setNotice(NoticeSystem notice) {
        this.notice = notice;
        synchronized (this) {
            // The bit is ORed in, so a pending full invalidation (0x2) is kept.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean dividerText;
        int HasRead;
        String contentTextResource;
        String titleTextResource;
        synchronized (this) {
            // Bits are copied and zeroed inside the lock. A setNotice call made during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NoticeSystem notice = this.notice;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null notice yields null texts and HasRead 0, so, like any unread notice, it passes
            // true for the divider.
            if (notice != null) {
                // read notice.title
                titleTextResource = notice.getTitle();
                // read notice.content
                contentTextResource = notice.getContent();
                // read notice.hasRead
                HasRead = notice.getHasRead();
            } else {
                titleTextResource = null;
                contentTextResource = null;
                HasRead = 0;
            }

            // True only when hasRead is 0: hasRead 0 gives true, and hasRead 1 gives false.
            dividerText = HasRead == 0;
        } else {
            dividerText = false;
            titleTextResource = null;
            contentTextResource = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            VisibilityAdapter.setVisible(this.dividerView, dividerText);
            TextViewBindingAdapter.setText(this.contentView, contentTextResource);
            TextViewBindingAdapter.setText(this.titleView, titleTextResource);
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
            dirtyFlags = 0x2;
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
        // Id 2 is the id that setNotice announces through notifyPropertyChanged; any other id
        // returns false.
        if (2 == variableId) {
            setNotice((NoticeSystem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
