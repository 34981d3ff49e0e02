package com.brivavo.boarstar.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.event.WeChatAuthEvent
import com.brivavo.boarstar.App
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * The screen WeChat opens with its answer. An auth answer goes out as a sticky WeChatAuthEvent
 * for the login screens; a share answer needs nothing more. The screen closes at once.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // handleIntent returns false for an intent that is not WeChat's; the screen still closes.
        if (!App.getInstance().wxApi.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            EventBus.getDefault().postSticky(WeChatAuthEvent(resp.errCode, resp.code ?: ""))
        }
        finish()
    }
}
