package app.collecting

import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.ScheduleFragment
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse
import com.brivavo.boarstar.infrastructure.exceptions.ApiException
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import app.landing.WxMessageFactory
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the api response to the share request.
 */
class ScheduleShareMapper(private val fragment: ScheduleFragment)
    : Function<ApiResponse<ShareResponse?>, Maybe<SendMessageToWX.Req>> {

    /**
     * Only code 0 with non-null result data builds a share request. Code 0 without data maps to
     * Maybe.empty(), and any other code becomes an ApiException carrying the response's code and
     * message.
     */
    override fun apply(response: ApiResponse<ShareResponse?>): Maybe<SendMessageToWX.Req> {
        if (response.code == 0) {
            return response.result?.data?.let { data ->
                val miniProgramObject = WXMiniProgramObject()
                miniProgramObject.webpageUrl = data.share.url
                miniProgramObject.userName = data.wxapp.userName
                miniProgramObject.path = data.wxapp.path

                // Falls back to the bundled cover when the remote one can't be loaded
                var target: FutureTarget<*>? = null
                val thumbnail = try {
                    // submit().get() blocks the calling thread until the cover loads or fails. Any
                    // exception swaps in the bundled share_cover.
                    Glide.with(fragment.requireActivity())
                            .asBitmap().load(data.share.cover).submit().also { target = it }.get()
                } catch (e: Exception) {
                    BitmapFactory.decodeResource(fragment.resources, R.raw.share_cover)
                }

                // The title and description go on the message, and the thumbnail is passed to
                // WxMessageFactory alongside it.
                val msg = WXMediaMessage(miniProgramObject)
                msg.title = data.share.title
                msg.description = data.share.description

                val req = WxMessageFactory.createRequest(msg, thumbnail)
                target?.let { Glide.with(fragment.requireActivity()).clear(it) }
                req.message = msg
                req.scene = 0
                return Maybe.just(req)
            } ?: Maybe.empty()
        }
        return Maybe.error(ApiException(response.code, response.message))
    }

}
