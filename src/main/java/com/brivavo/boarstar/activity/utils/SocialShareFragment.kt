/*
 * Shows a bottom-anchored share dialog. Subclasses supply one share response, which it turns into
 * a WeChat request, a Weibo webpage or a QQ/Qzone share for the host SocialActivity to send. The
 * WeChat and Weibo chains subscribe on the IO scheduler, deliver to the host on the main thread,
 * and are disposed at ON_DESTROY. The host is captured in onAttach only when it is a
 * SocialActivity; otherwise results are dropped silently. Every share path dismisses the dialog
 * once it ends, and the WeChat and Weibo paths also toast on error.
 */
package com.brivavo.boarstar.activity.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.AgainstActivity
import com.brivavo.boarstar.activity.SocialActivity
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.Share
import com.brivavo.boarstar.data.ShareResponse
import com.brivavo.boarstar.infrastructure.exceptions.ApiException
import com.sina.weibo.sdk.api.WebpageObject
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import io.reactivex.rxjava3.core.Maybe
import rx.CallbackMaybeObserver
import rx.LifecycleRequest
import app.rx.GroupByDateOperator
import app.util.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.api.PostApi
import app.http.ApiClient
import app.landing.WxMessageFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import app.util3.ShareHandler
import share.WeiboShareMapper
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * 社交分享抽象类。
 */
abstract class SocialShareFragment : DialogFragment(), ShareHandler {
    /**
     * Built once per fragment instance, when the fragment is constructed.
     */
    val apiService = ApiClient.getInstance().create(PostApi::class.java)

    companion object {
        // The response code the WeChat path treats as success; any other code becomes an
        // ApiException.
        private const val defaultCode = 0
    }

    /**
     * Stays null when the host is not a SocialActivity, so every activity?. call below then does
     * nothing.
     */
    private var activity: SocialActivity? = null

    /**
     * The single source of share data; each share action calls it afresh, so each tap fetches
     * again.
     */
    abstract fun fetchShareResponse(): Maybe<ApiResponse<ShareResponse>>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SocialActivity) {
            this.activity = context
        }
    }

    /**
     * Window attributes are set here because the dialog's window exists by onStart; the result is
     * a full-width, content-high panel at the bottom edge.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (null != dialog) {
            dialog.window?.let { window ->
                val attrs = window.attributes
                attrs.gravity = Gravity.BOTTOM
                attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = attrs
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun shareToWeibo() {
        fetchShareResponse()
                .flatMap(WeiboShareMapper(this))
                .compose(GroupByDateOperator(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The sheet closes whatever the outcome; a failure is told by a toast.
                .doFinally { dismiss() }
                .doOnError { AppUtils.showToast(requireContext(), R.string.share_failed) }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(CallbackMaybeObserver<WebpageObject>().apply {
                    setSuccessCallback { webpage ->
                        activity?.shareToWeibo(webpage)
                    }
                })
    }

    override fun shareToWeChat() {
        shareWeChat(ShareType.WE_CHAT)
    }

    override fun shareToWeChatMoments() {
        shareWeChat(ShareType.WE_CHAT_MOMENT)
    }

    override fun shareToQq() {
        shareQqOrZone(0)
    }

    override fun shareToQZone() {
        shareQqOrZone(1)
    }

    override fun cancel() {
        dismiss()
    }

    /**
     * Both WeChat targets share this chain; only the scene and media object differ, chosen in
     * buildWeChatRequest.
     */
    private fun shareWeChat(shareType: ShareType) {
        fetchShareResponse()
                .flatMap { response ->
                    if (response.code == defaultCode) {
                        response.result?.data?.let { shareResponse ->
                            Maybe.just(buildWeChatRequest(shareResponse, shareType))
                        } ?: Maybe.empty()
                    } else Maybe.error(ApiException(response.code, response.message))
                }
                .compose(GroupByDateOperator(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { dismiss() }
                .doOnError { AppUtils.showToast(requireContext(), R.string.share_failed) }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(CallbackMaybeObserver<SendMessageToWX.Req>().apply {
                    setSuccessCallback { req ->
                        activity?.sendWxRequest(req)
                    }
                })
    }

    /**
     * A which of 0 shares to QQ and any other value to Qzone.
     */
    private fun shareQqOrZone(which: Int) {
        val request = LifecycleRequest(viewLifecycleOwner)
        val observer = CallbackMaybeObserver<ShareResponse>().apply {
            // Dismisses only after handing the share to the host.
            setSuccessCallback { response ->
                if (which == 0) activity?.shareToQQ(response.share) else activity?.shareToQzone2(response.share)
                dismiss()
            }

            // An empty response completes without success, so the sheet must close here too.
            setCompleteCallback {
                dismiss()
            }

            setErrorCallback {
                dismiss()
            }

        }
        // The request is tied to viewLifecycleOwner, so this needs the fragment's view to exist.
        request.execute(observer) { fetchShareResponse() }
    }

    /**
     * Runs inside the flatMap, and Glide's submit().get() blocks the calling thread until the
     * image loads.
     */
    fun buildWeChatRequest(shareResponse: ShareResponse, shareType: ShareType): SendMessageToWX.Req {
        val scene: Int
        val mediaObject: WXMediaMessage.IMediaObject
        val thumb: Bitmap
        // Holds the Glide load so it can be cleared once the thumbnail is no longer needed; stays
        // null for the chat branch.
        var target: FutureTarget<*>? = null
        // Chat sends a mini-program card with a bundled cover; Moments sends a plain webpage with
        // the remote image.
        if (shareType == ShareType.WE_CHAT) {
            scene = SendMessageToWX.Req.WXSceneSession
            mediaObject = WXMiniProgramObject().apply {
                webpageUrl = shareResponse.share.url
                userName = shareResponse.wxapp.userName
                path = shareResponse.wxapp.path
            }
            thumb = BitmapFactory.decodeResource(resources, R.raw.share_cover)
        } else {
            scene = SendMessageToWX.Req.WXSceneTimeline
            mediaObject = WXWebpageObject().apply {
                webpageUrl = shareResponse.share.url
            }
            // Any load failure falls back to the launcher icon, so a thumbnail is always present.
            thumb = try {
                Glide.with(requireActivity()).asBitmap().load(shareResponse.share.uri()).submit().also { target = it }.get()
            } catch (e: Exception) {
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            }
        }
        val message = WXMediaMessage(mediaObject).apply {
            title = shareResponse.share.title
            description = shareResponse.share.description
        }
        val req = WxMessageFactory.createRequest(message, thumb)
        // Cleared only after the factory has used the bitmap, since clearing releases the loaded
        // image back to Glide.
        target?.let { Glide.with(requireActivity()).clear(it) }
        // The message and scene are assigned after the factory call, so these are the values the
        // request carries.
        req.apply {
            this.message = message
            this.scene = scene
        }
        return req
    }

    /**
     * Loads the thumbnail with a blocking Glide call, so it must run off the main thread.
     */
    fun buildWebpageObject(share: Share): WebpageObject {
        // Caps the link at 255 characters: a 300-character URL keeps its first 255, while a
        // 255-character one is used unchanged.
        val url = if (share.url.length > 255) share.url.substring(0, 255) else share.url
        return WebpageObject().apply {
            var target: FutureTarget<*>? = null
            val bitmap = try {
                Glide.with(requireActivity()).asBitmap().load(share.uri()).submit().also { target = it }.get()
            } catch (e: Exception) {
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            }
            try {
                ByteArrayOutputStream().use {
                    // JPEG at quality 85; the bytes are copied into thumbData before the stream
                    // closes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it)
                    thumbData = it.toByteArray()
                }
            } catch (e: Exception) {
                // the thumbnail is optional, share without it
            }
            // Safe to clear here because the bitmap has already been compressed into thumbData.
            target?.let { Glide.with(requireActivity()).clear(it) }
            // A fresh random id on every call, so two builds for the same share never share an id.
            identify = UUID.randomUUID().toString()
            title = share.title
            description = share.description
            actionUrl = url
            defaultText = share.title
        }
    }

    /**
     * Opens AgainstActivity with the type and id under the BS_EXTRA_1 and BS_EXTRA_2 keys, only
     * when a SocialActivity host is attached.
     */
    fun openAgainst(type: String, contentId: Long) {
        activity?.apply {
            startActivity(Intent(this, AgainstActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("BS_EXTRA_1", type)
                    putLong("BS_EXTRA_2", contentId)
                })
            })
        }
        // The sheet closes even when no host is attached and nothing was started.
        dismiss()
    }
}
