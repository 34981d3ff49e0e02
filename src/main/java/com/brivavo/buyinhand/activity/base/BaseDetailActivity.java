package com.brivavo.buyinhand.activity.base;

import com.alipay.sdk.app.PayTask;
import com.brivavo.buyinhand.activity.user.order.AlipayResultCallback;
import com.brivavo.buyinhand.data.mall.WeChatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A screen showing one item loaded from the server, which it can pay with WeChat Pay or Alipay. */
public abstract class BaseDetailActivity extends BaseActivity {

    /** Loads the item again (after a payment, for one). */
    protected abstract void loadData();

    /** Hands the order to WeChat; its answer comes to WeChat's pay entry screen. */
    public void payByWeChat(WeChatPay pay) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, pay.getAppId());
        PayReq req = new PayReq();
        req.appId = pay.getAppId();
        req.partnerId = pay.getPartnerId();
        req.prepayId = pay.getPrepayId();
        req.nonceStr = pay.getNonceStr();
        req.packageValue = pay.getPackageX();
        req.timeStamp = pay.getTimestamp();
        req.sign = pay.getSign();
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            showToast("WeChat is not installed");
        }
    }

    /** Pays the order with Alipay off the main thread; the callback gets Alipay's answer. */
    public void payByAlipay(final String orderInfo, final AlipayResultCallback callback) {
        Single.fromCallable(() -> new PayTask(this).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, e -> showError(e.getMessage()));
    }
}
