/*
 * Binds the share dialog's six clickable views to one click callback. Each view gets a
 * BindingClickListener whose source id equals that view's slot: 1 to 5 for the service buttons and
 * 6 for cancel. onClick turns that id into the matching ShareHandler call. The constructor maps 26
 * slots, hands them to the parent in its parameter order, then calls invalidateAll. The first
 * executeBindings pass then attaches the listeners. Setting the handler only marks a bit, because
 * the handler is read when a click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.R;

import callback.BindingClickListener;
import app.util3.ShareHandler;

public class ShareDialogBindingImpl extends ShareDialogBinding2 implements BindingClickListener.ClickCallback {
    // view click listeners
    public final View.OnClickListener cancelListener;
    /**
     * Each listener is tied to one source id, and onClick switches on these ids.
     */
    public final View.OnClickListener qqZoneListener;
    public final View.OnClickListener weChatListener;
    public final View.OnClickListener weiboListener;
    public final View.OnClickListener qqListener;
    public final View.OnClickListener momentListener;


    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 25 hold views found by id. Slots 0 to 6 are the root and the six clickable
        // views, which the mapping step finds without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageWeChat, 7);
        sViewsWithIds.put(R.id.imageMoment, 8);
        sViewsWithIds.put(R.id.imageQQ, 9);
        sViewsWithIds.put(R.id.imageQQZone, 10);
        sViewsWithIds.put(R.id.imageWeiBo, 11);

        sViewsWithIds.put(R.id.extraLayout, 12);
        sViewsWithIds.put(R.id.imageExtra, 13);
        sViewsWithIds.put(R.id.txtExtra, 14);

        sViewsWithIds.put(R.id.extraLayout1, 15);
        sViewsWithIds.put(R.id.imageExtra1, 16);

        sViewsWithIds.put(R.id.extra2, 17);
        sViewsWithIds.put(R.id.imageExtra2, 18);
        sViewsWithIds.put(R.id.txtExtra2, 19);

        sViewsWithIds.put(R.id.extra3, 20);
        sViewsWithIds.put(R.id.imageExtra3, 21);
        sViewsWithIds.put(R.id.txtExtra3, 22);

        sViewsWithIds.put(R.id.extra4, 23);
        sViewsWithIds.put(R.id.imageExtra4, 24);
        sViewsWithIds.put(R.id.txtExtra4, 25);
    }

    /**
     * All bits are set, so hasPendingBindings() is true until the first g(). o() narrows the value to 0x2.
     */
    public long dirtyFlags = -1;

    public ShareDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-six slots, numbered 0 to 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    // The views are mapped once and handed over here.
    private ShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 12 is extraLayout and becomes the parent's fourth view argument, and
        // slot 1, the first service button, goes to the weChatButton parameter.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[23],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[15],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[16],
                (ImageView) bindings[18],
                (ImageView) bindings[21],
                (ImageView) bindings[24],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[11],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[14],
                (TextView) bindings[19],
                (TextView) bindings[22],
                (TextView) bindings[25],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[5]);

        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the tags on the six clickable views once they have been mapped.
        this.momentButton.setTag(null);
        this.qqButton.setTag(null);
        this.qqZoneButton.setTag(null);
        this.cancelButton.setTag(null);
        this.weChatButton.setTag(null);
        this.weiboButton.setTag(null);


        root.setTag(R.id.dataBinding, this);
        // listeners
        cancelListener = new BindingClickListener(this, 6);
        qqZoneListener = new BindingClickListener(this, 4);
        weChatListener = new BindingClickListener(this, 1);
        weiboListener = new BindingClickListener(this, 5);
        qqListener = new BindingClickListener(this, 3);
        momentListener = new BindingClickListener(this, 2);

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
        synchronized(this) {
            // 0x2 is the only bit that executeBindings acts on.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set during the pass stay for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        // All six listeners are attached together, and only after a full invalidate. A new handler
        // (0x1) changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.momentButton.setOnClickListener(momentListener);
            this.qqButton.setOnClickListener(qqListener);
            this.qqZoneButton.setOnClickListener(qqZoneListener);
            this.cancelButton.setOnClickListener(cancelListener);
            this.weChatButton.setOnClickListener(weChatListener);
            this.weiboButton.setOnClickListener(weiboListener);
        }
    }

    @Override
    public void setShareListener(ShareHandler listener) {
        this.shareListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean flag;


        // An id outside 1 to 6 falls through the switch and does nothing.
        switch(sourceId) {
            case 1: {
                // In every case, a null handler means the click is ignored.
                flag = shareListener != null;

                if (flag) {
                    shareListener.shareToWeChat();
                }
                break;
            }
            case 2: {
                flag = shareListener != null;

                if (flag) {
                    shareListener.shareToWeChatMoments();
                }
                break;
            }
            case 3: {
                flag = shareListener != null;

                if (flag) {
                    shareListener.shareToQq();
                }
                break;
            }
            case 4: {
                flag = shareListener != null;

                if (flag) {
                    shareListener.shareToQZone();
                }
                break;
            }
            case 5: {
                flag = shareListener != null;

                if (flag) {
                    shareListener.shareToWeibo();
                }
                break;
            }
            case 6: {
                flag = shareListener != null;

                if (flag) {
                    shareListener.cancel();
                }
                break;
            }

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted. A value that is not a ShareHandler fails the cast.
        if (7 == variableId) {
            setShareListener((ShareHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
