/*
 * Abstract binding that keeps a settle button and a WebView as final fields set once by the
 * constructor. WebSettleScreenBinding passes these views from its mapped slots and binds no
 * values.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class WebSettleBinding extends ViewDataBinding {
  public final MaterialButton settleButton;

  public final WebView webView;

  public WebSettleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MaterialButton settleButton, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settleButton = settleButton;
    this.webView = webView;
  }
}
