/*
 * Forwards a WeChat send request to the host fragment's wxApi, and does nothing while that is
 * null.
 */
package com.brivavo.boarstar.activity.stage.club

import app.club.LandingForCreatorHost
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class LandingShareCallback(
    private val fragment: LandingForCreatorHost
) : (SendMessageToWX.Req) -> Unit {
    override fun invoke(req: SendMessageToWX.Req) {
        fragment.wxApi?.sendReq(req)
    }
}
