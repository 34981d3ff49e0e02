/*
 * Wires a share sheet's six clickable views to a ShareHandler. The constructor maps views into
 * twelve slots and builds one BindingClickListener per target, each carrying a numeric id that
 * comes back into onClick, which calls the matching handler method. executeBindings attaches the
 * listeners only on a full invalidation. setHandler just stores the handler, because onClick reads
 * the current handler at click time, and a null handler turns every click into a no-op.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

import callback.BindingClickListener;
import app.util3.ShareHandler;

public class ShareBindingImpl extends ShareBinding implements BindingClickListener.ClickCallback {

    /**
     * The five icon images are found by id into slots 7 to 11; tagged views fill slots 0 to 6.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.imageWeChat, 7);
        VIEW_IDS.put(R.id.imageMoment, 8);
        VIEW_IDS.put(R.id.imageQQ, 9);
        VIEW_IDS.put(R.id.imageQQZone, 10);
        VIEW_IDS.put(R.id.imageWeiBo, 11);
    }

    /**
     * Each listener is created once and reused on every pass, and its id selects the case in
     * onClick.
     */
    public final View.OnClickListener qqZoneListener;
    public final View.OnClickListener momentListener;
    public final View.OnClickListener qqListener;
    public final View.OnClickListener wechatListener;
    public final View.OnClickListener weiboListener;
    public final View.OnClickListener cancelListener;
    /**
     * Dirty bits: 0x1 means the handler was set and 0x2 means a full invalidation.
     */
    public long dirtyFlags = -1;

    public ShareBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Slots: root LinearLayout 0, WeChat 1, Moments 2, QQ 3, QZone 4, Weibo 5 and cancel 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, VIEW_IDS));
    }

    private ShareBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[11]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[5]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.momentLayout.setTag(null);
        this.qqLayout.setTag(null);
        this.qqZoneLayout.setTag(null);
        this.cancelView.setTag(null);
        this.wechatLayout.setTag(null);
        this.weiboLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Each id here must match a case in onClick: 1 WeChat, 2 moments, 3 QQ, 4 QZone, 5
        // Weibo, 6 cancel.
        qqZoneListener = new BindingClickListener(this, 4);
        momentListener = new BindingClickListener(this, 2);
        qqListener = new BindingClickListener(this, 3);
        wechatListener = new BindingClickListener(this, 1);
        weiboListener = new BindingClickListener(this, 5);
        cancelListener = new BindingClickListener(this, 6);

        // Sets bit 0x2 and schedules the first pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void setHandler(ShareHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // executeBindings never tests 0x1, so a new handler causes a pass that changes no
            // view; clicks reach the new handler because onClick reads the field directly.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        boolean result;
        // Ids outside 1 to 6 match no case and do nothing.
        switch (viewId) {
            case 1: {
                // The handler is read once into a local, so the null check and the call use the
                // same reference even if setHandler runs in between.
                ShareHandler handler = this.handler;
                result = handler != null;
                if (result) {
                    handler.shareToWeChat();
                }
                break;
            }
            case 2: {
                ShareHandler handler = this.handler;
                result = handler != null;
                if (result) {
                    handler.shareToWeChatMoments();
                }
                break;
            }
            case 3: {
                ShareHandler handler = this.handler;
                result = handler != null;
                if (result) {
                    handler.shareToQq();
                }
                break;
            }
            case 4: {
                ShareHandler handler = this.handler;
                result = handler != null;
                if (result) {
                    handler.shareToQZone();
                }
                break;
            }
            case 5: {
                ShareHandler handler = this.handler;
                result = handler != null;
                if (result) {
                    handler.shareToWeibo();
                }
                break;
            }
            case 6: {
                ShareHandler handler = this.handler;
                result = handler != null;
                if (result) {
                    handler.cancel();
                }
                break;
            }

        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation attaches listeners; since they are fixed objects, attaching
        // them once is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.momentLayout.setOnClickListener(momentListener);
            this.qqLayout.setOnClickListener(qqListener);
            this.qqZoneLayout.setOnClickListener(qqZoneListener);
            this.cancelView.setOnClickListener(cancelListener);
            this.wechatLayout.setOnClickListener(wechatListener);
            this.weiboLayout.setOnClickListener(weiboListener);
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
        // Id 7 is the id that setHandler announces; any other id returns false.
        if (7 == variableId) {
            setHandler((ShareHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
