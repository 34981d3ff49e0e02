package com.brivavo.boarstar.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.click.BaseActivity
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Share
import com.sina.weibo.sdk.api.MediaObject
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.common.UiError as WbUiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * Base of the screens that share: holds the WeChat, QQ and Weibo handles the share fragments use,
 * and receives the QQ and Weibo results (as their listener) to show the outcome.
 */
abstract class SocialActivity : BaseActivity(), IUiListener, WbShareCallback {

    lateinit var wxApi: IWXAPI
    private lateinit var qq: Tencent
    lateinit var wbApi: IWBAPI

    fun getTencent(): Tencent = qq

    /** When false, this screen does not take QQ and Weibo share results (ImitateActivity turns it off). */
    var socialEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID)
        qq = Tencent.createInstance(QQ_APP_ID, this)
        wbApi = WBAPIFactory.createWBAPI(this).also {
            it.registerApp(this, AuthInfo(this, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, ""))
        }
    }

    /** Sends a share (or auth) request to WeChat; the answer arrives in wxapi.WXEntryActivity. */
    fun sendWxRequest(request: BaseReq) {
        if (!wxApi.isWXAppInstalled) {
            AppUtils.showToast(this, R.string.install_we_chat_client)
            return
        }
        wxApi.sendReq(request)
    }

    /** Shares a web page, or an image, to Weibo; the result comes back through onNewIntent. */
    fun shareToWeibo(media: MediaObject) {
        val message = WeiboMultiMessage()
        if (media is ImageObject) message.imageObject = media else message.mediaObject = media
        wbApi.shareMessage(this, message, false)
    }

    fun shareToQQ(share: Share) {
        qq.shareToQQ(this, Bundle().apply {
            putInt("req_type", 1)
            putString("title", share.title)
            putString("summary", share.description)
            putString("targetUrl", share.url)
            putString("imageUrl", share.cover)
        }, this)
    }

    fun shareToQzone2(share: Share) {
        // req_type 3 publishes to Qzone; QQ's answer comes back as for shareToQQ.
        qq.publishToQzone(this, Bundle().apply {
            putInt("req_type", 3)
            putString("title", share.title)
            putString("summary", share.description)
            putString("targetUrl", share.url)
            putStringArrayList("imageUrl", arrayListOf(share.cover))
        }, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10103 and 10104 answer shareToQQ and shareToQzone.
        if (socialEnabled && (requestCode == 10103 || requestCode == 10104)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (socialEnabled) wbApi.doResultIntent(intent, this)
    }

    override fun onComplete(response: Any?) = AppUtils.showToast(this, R.string.share_success)

    override fun onComplete() = AppUtils.showToast(this, R.string.share_success)

    override fun onError(error: UiError) = AppUtils.showToast(this, R.string.share_failed)

    override fun onError(error: WbUiError) = AppUtils.showToast(this, R.string.share_failed)

    override fun onCancel() = AppUtils.showToast(this, R.string.share_canceled)

    /**
     * The block row of a user's share sheet: asks to unblock a blocked user (state -1) or to block
     * any other one, and hands a confirmed choice to [onBlockChanged].
     */
    fun handleSelection(userId: Long, state: Int) {
        AlertDialog.Builder(this)
            .setMessage(if (state == -1) R.string.unblock else R.string.block)
            .setPositiveButton(R.string.confirm) { _, _ -> onBlockChanged(userId, state) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * User [id] is to be unblocked ([block] -1, the state it had) or blocked (any other state);
     * the profile screens override it.
     */
    open fun onBlockChanged(id: Long, block: Int) {
    }

    companion object {
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        const val QQ_APP_ID = "YOUR_QQ_APP_ID"
        const val WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY"
        const val WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
    }
}
