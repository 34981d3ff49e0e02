package com.brivavo.boarstar.activity.stage.club

import club.LandingBaseFragment
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class LandingShareCallback(
    private val fragment: LandingBaseFragment
) : (SendMessageToWX.Req) -> Unit {
    /**
     * The request is dropped without notice while the fragment has no wxApi.
     */
    override fun invoke(req: SendMessageToWX.Req) {
        fragment.wxApi?.sendReq(req)
    }
}
