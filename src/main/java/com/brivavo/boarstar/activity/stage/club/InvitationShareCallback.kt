/*
 * Adapts a WeChat send request into a function value, forwarding it to the fragment's wxApi when
 * that is set.
 */
package com.brivavo.boarstar.activity.stage.club

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class InvitationShareCallback(
    private val fragment: InvitationFragment
) : (SendMessageToWX.Req) -> Unit {

    override fun invoke(req: SendMessageToWX.Req) {
        fragment.wxApi?.sendReq(req)
    }
}
