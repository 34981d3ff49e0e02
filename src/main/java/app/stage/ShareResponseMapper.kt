/*
 * Turns the share API reply into a WeChat mini-program share request. Code 0 with data yields one
 * request. Code 0 without data yields an empty Maybe, so nothing is sent. Any other code becomes
 * an ApiException error that carries the code and message.
 */
package app.stage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.landing.WxMessageFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse
import com.brivavo.boarstar.infrastructure.exceptions.ApiException
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

class ShareResponseMapper(val fragment: PerformanceLandingFragment) : Function<ApiResponse<ShareResponse>, Maybe<SendMessageToWX.Req>> {

    override fun apply(value: ApiResponse<ShareResponse>): Maybe<SendMessageToWX.Req> {
        val response = value
        return if (response.code == 0) {
            val shareResponse = response.result?.data
            if (shareResponse != null) {

                var target: FutureTarget<Bitmap>? = null
                // Blocks until Glide returns the cover bitmap; any exception from the load falls
                // back to decoding the bundled share_cover resource.
                val shareCover: Bitmap = try {
                    Glide.with(fragment.requireActivity())
                        .asBitmap()
                        .load(shareResponse.share.cover)
                        .submit()
                        .also { target = it }
                        .get()
                } catch (e: Exception) {
                    BitmapFactory.decodeResource(fragment.resources, R.raw.share_cover)
                }

                val miniProgram =
                    WXMiniProgramObject()
                miniProgram.webpageUrl = shareResponse.share.url // 兼容低版本的网页链接
                miniProgram.userName = shareResponse.wxapp.userName
                miniProgram.path = shareResponse.wxapp.path

                val message = WXMediaMessage(miniProgram)
                message.title = shareResponse.share.title
                message.description = shareResponse.share.description

                val request = WxMessageFactory.createRequest(message, shareCover)
                // The Glide target is released only after createRequest has used the bitmap; it
                // stays null if the load threw before submit returned.
                target?.let { Glide.with(fragment.requireActivity()).clear(it) }
                request.message = message
                // Message and scene are set here on the returned request, so every share targets
                // the SCENE chat session.
                request.scene = PerformanceLandingFragment.SCENE

                Maybe.just(request)
            } else {
                Maybe.empty()
            }
        } else {
            Maybe.error(ApiException(response.code, response.message))
        }
    }
}
