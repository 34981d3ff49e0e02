package app.club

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
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/**
 * Builds the WeChat share request for a creator landing screen and is used as the flatMap step in
 * LandingForCreatorHost.shareToWeChat. On code 0 with data, it builds a mini-program object from
 * the share URL and the wxapp fields. It waits for the cover through Glide and has
 * WxMessageFactory create the request. Any other code becomes an ApiException, and missing data
 * completes empty. Glide is tied to the host's activity, so the host must still be attached when
 * the response arrives.
 */
class StageShareMapper(
  private val fragment: LandingForCreatorHost
) : Function<ApiResponse<ShareResponse>, MaybeSource<SendMessageToWX.Req>> {
  override fun apply(response: ApiResponse<ShareResponse>): MaybeSource<SendMessageToWX.Req> {
    // A non-zero code skips all building and yields an error with the response's code and message.
    return if (response.code == 0) {
      val result = response.result
      val data = result?.data
      // Success without data yields an empty Maybe, so the host's success callback is not invoked.
      if (data != null) {
        val miniProgram = WXMiniProgramObject()
        miniProgram.webpageUrl = data.share.url
        miniProgram.userName = data.wxapp.userName
        miniProgram.path = data.wxapp.path

        // Fall back to the bundled cover when the remote one cannot be loaded
        var target: FutureTarget<Bitmap>? = null
        // get() blocks the current thread until the bitmap arrives. Any exception from the load or
        // the wait falls back to the bundled share_cover resource.
        val cover: Bitmap = try {
          Glide.with(fragment.requireActivity())
            .asBitmap()
            .load(data.share.cover)
            .submit()
            .also { target = it }
            .get()
        } catch (e: Exception) {
          BitmapFactory.decodeResource(fragment.resources, R.raw.share_cover)
        }

        val message = WXMediaMessage(miniProgram)
        message.title = data.share.title
        message.description = data.share.description

        val request = WxMessageFactory.createRequest(message, cover)
        // The target is cleared only after createRequest has consumed the cover. If submit itself
        // threw, target is still null and nothing is cleared.
        target?.let { Glide.with(fragment.requireActivity()).clear(it) }
        // Set after the factory call, so the message and the session scene here are what the
        // request finally carries.
        request.message = message
        request.scene = SendMessageToWX.Req.WXSceneSession

        Maybe.just(request)
      } else {
        Maybe.empty<SendMessageToWX.Req>()
      }
    } else {
      val maybe =
        Maybe.error<SendMessageToWX.Req>(ApiException(response.code, response.message))
      maybe
    }
  }
}
