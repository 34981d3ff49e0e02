/*
 * Abstract data-binding base for a layout holding a single WebView, kept as a final field. NONE is
 * a constant set to 0 in a static block.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final WebView webView;

    public WebViewBinding(Object bindingComponent, View root, int localFieldCount
            , WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

}
