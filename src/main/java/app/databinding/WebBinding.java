/*
 * Abstract binding for a screen with an app bar, a toolbar and a WebView. Only the WebView is kept
 * as a field, and no variables are declared.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class WebBinding extends ViewDataBinding {

    public final WebView webView;

    public WebBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , MaterialToolbar toolBar
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.webView = webView;
    }

}
