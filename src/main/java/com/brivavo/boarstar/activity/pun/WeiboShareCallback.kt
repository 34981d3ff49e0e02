/*
 * Forwards a WebpageObject to the share fragment's SocialActivity through shareToWeibo, and does
 * nothing when the fragment has no SocialActivity host.
 */
package com.brivavo.boarstar.activity.pun

import com.sina.weibo.sdk.api.WebpageObject

class WeiboShareCallback(private val fragment: ShareFragment) : (WebpageObject) -> Unit {
    override fun invoke(response: WebpageObject) {
        (fragment.socialActivity)?.shareToWeibo(response)
    }
}
