/*
 * Forwards a WeChat send-message request to the fragment's wxApi, and does nothing while that API
 * is null.
 */
package com.brivavo.boarstar.activity.stage.actor

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import app.stage.PerformanceLandingFragment

internal class ShareRequestSender(private val fragment: PerformanceLandingFragment) :
    (SendMessageToWX.Req) -> Unit {

    override fun invoke(req: SendMessageToWX.Req) {
        fragment.wxApi?.sendReq(req)
    }
}
