/*
 * Handles the two buttons of the launcher's privacy prompt. Type 0 records consent, starts
 * analytics and continues. Any other type closes the activity.
 */
package app.click;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.brivavo.boarstar.App;
import com.brivavo.boarstar.activity.LauncherActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyConsentListener implements View.OnClickListener {
  public final int type;
  public final LauncherActivity activity;

  public PrivacyConsentListener(LauncherActivity launcherActivity, int type) {
    this.type = type;
    this.activity = launcherActivity;
  }

  @Override  // android.view.View$OnClickListener
  public final void onClick(View view0) {
    switch(this.type) {
      case 0: {
        LauncherActivity launcherActivity1 = this.activity;
        Intrinsics.checkNotNullParameter(launcherActivity1, "this$0");
        // Consent is stored under the key "Privacy" in the "BoarStar" preferences file in private
        // mode (0). apply writes asynchronously, while privacyAccepted is set in memory at once.
        SharedPreferences sharedPreferences1 = launcherActivity1.getSharedPreferences("BoarStar", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences1, "preferences()");
        SharedPreferences.Editor sharedPreferences$Editor1 = sharedPreferences1.edit();
        Intrinsics.checkNotNullExpressionValue(sharedPreferences$Editor1, "editor");
        sharedPreferences$Editor1.putBoolean("Privacy", true);
        sharedPreferences$Editor1.apply();
        launcherActivity1.privacyAccepted = true;
        // Analytics is initialised only after consent is saved, and proceed runs last, so the next
        // step starts with the SDK already configured.
        UMConfigure.init(App.getInstance(), "YOUR_UMENG_APP_KEY", "yingyongbao", 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        launcherActivity1.proceed();
        return;
      }
      default: {
        // Declining finishes the launcher without writing anything to preferences.
        Activity activity1 = this.activity;
        Intrinsics.checkNotNullParameter(activity1, "this$0");
        activity1.finish();
        return;
      }
    }
  }
}
