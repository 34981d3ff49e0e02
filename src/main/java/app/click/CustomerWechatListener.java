/*
 * Copies one of three customer contact strings to the clipboard and then shows the same
 * copy_customer toast. type picks the string resource: 0 gives customer_wechat, 1 gives
 * customer_wechat2, and any other value gives customer_wechat3.
 */
package app.click;

import android.view.View;

import app.util.AppUtils;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.CustomerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerWechatListener implements View.OnClickListener {
  public final int type;
  public final CustomerActivity activity;

  public CustomerWechatListener(CustomerActivity customerActivity, int type) {
    this.type = type;
    this.activity = customerActivity;
  }

  @Override  // android.view.View$OnClickListener
  public final void onClick(View view0) {
    switch(this.type) {
      case 0: {
        CustomerActivity customerActivity = this.activity;
        Intrinsics.checkNotNullParameter(customerActivity, "this$0");
        // The string is resolved from the activity's resources at click time, so it follows the
        // current configuration.
        String s = customerActivity.getString(R.string.customer_wechat);
        Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.customer_wechat)");
        // The clipboard write comes before the toast, so the confirmation is only shown after
        // copying has been requested.
        AppUtils.copyToClipboard(customerActivity, s);
        AppUtils.showToast(customerActivity, R.string.copy_customer);
        return;
      }
      case 1: {
        CustomerActivity customerActivity2 = this.activity;
        Intrinsics.checkNotNullParameter(customerActivity2, "this$0");
        String s2 = customerActivity2.getString(R.string.customer_wechat2);
        Intrinsics.checkNotNullExpressionValue(s2, "getString(R.string.customer_wechat2)");
        AppUtils.copyToClipboard(customerActivity2, s2);
        AppUtils.showToast(customerActivity2, R.string.copy_customer);
        return;
      }
      default: {
        CustomerActivity customerActivity3 = this.activity;
        Intrinsics.checkNotNullParameter(customerActivity3, "this$0");
        String s3 = customerActivity3.getString(R.string.customer_wechat3);
        Intrinsics.checkNotNullExpressionValue(s3, "getString(R.string.customer_wechat3)");
        AppUtils.copyToClipboard(customerActivity3, s3);
        AppUtils.showToast(customerActivity3, R.string.copy_customer);
        return;
      }
    }
  }
}
