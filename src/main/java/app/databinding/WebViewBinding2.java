/*
 * Binds a layout whose root is itself a WebView and passes that view to WebViewBinding. No
 * variables are bound, so the only state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;

public class WebViewBinding2 extends WebViewBinding {

    public WebViewBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot and no id map, mapBindings returns only the root at index 0. It is cast
        // straight to WebView, so any other root type fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (WebView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
                );
        this.webView.setTag(null);
        // Stores this binding under the dataBinding tag of the root view, so the binding can later
        // be found from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the same lock that executeBindings uses to clear the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // this layout has no bound variables; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // set bits mark bindings that still have to be applied
    public long mDirtyFlags = 0xffffffffffffffffL;
}
