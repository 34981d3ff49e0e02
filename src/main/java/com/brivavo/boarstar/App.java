package com.brivavo.boarstar;

import android.app.Application;
import android.content.Context;
import android.widget.ProgressBar;

import app.clicks.BoxStoreHolder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

/**
 * The Application: the ObjectBox store and the WeChat registration are ready before the first
 * screen. Umeng starts only once the privacy consent is stored (PrivacyConsentListener starts it
 * on the first consent).
 */
public class App extends Application {

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_CHANNEL = "yingyongbao";

    private static App instance;

    /** The WeChat API registered with the app id; WXEntryActivity hands its intents to it. */
    public IWXAPI wxApi;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BoxStoreHolder.INSTANCE.init(this);
        com.brivavo.buyinhand.ObjectBox.INSTANCE.init(this);
        // The lists' layouts name no refresh header, and without one autoRefresh() never loads.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));
        // Nor a footer, without which load-more has nothing to show and loads nothing.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)));
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (getSharedPreferences("BoarStar", Context.MODE_PRIVATE).getBoolean("Privacy", false)) {
            UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }
}
