/*
 * Receives the results of a permission request and, once the request completes and the last result
 * was granted, shows a ShareGagFragment dialog. The dialog gets the gag id and a callback that
 * maps the chosen target to a share path. WeChat and Weibo get the captured bitmap directly, along
 * with a 400×400 thumbnail. QQ and Qzone first save the image with saveImage(false) and pass its
 * file path. Every path goes through fragment.socialActivity, so nothing is sent when the host is
 * not a SocialActivity.
 */
package com.brivavo.boarstar.activity.gag

import android.graphics.Bitmap
import android.os.Bundle
import com.sina.weibo.sdk.api.ImageObject
import com.tbruyelle.rxpermissions2.Permission
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.util3.FileUtils
import util.toByteArray

/** Opens the share dialog once the permission request completes, if it was granted. */
class ShareGagCallback(private val fragment: GagCommonShareFragment) : Observer<Permission> {

    /**
     * Only the last onNext value counts. If several permissions are requested, this holds the last
     * one's result, and it stays false if nothing is emitted.
     */
    private var shouldShare = false

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(value: Permission) {
        shouldShare = value.granted
    }

    /**
     * Under the Rx contract, onComplete does not follow onError, so an error means no dialog is
     * shown.
     */
    override fun onError(e: Throwable) {

    }

    override fun onComplete() {
        if (shouldShare) {
            val manager = fragment.childFragmentManager
            val gagId = fragment.gag.id
            val fragment = ShareGagFragment().apply {
                // The gag id is passed as a Long under this key.
                arguments = Bundle().apply { putLong("BS_EXTRA_1", gagId) }
                // 0/1: WeChat session/timeline, 2: QQ, 3: Qzone, 4: Weibo
                this@apply.callback = { value: Int ->
                    when (value) {
                        0, 1 -> {
                            // Value 1 selects the timeline scene and value 0 the session scene.
                            val scene = if (value == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                            val image = this@ShareGagCallback.fragment.captureView()
                            val media = WXImageObject(image)
                            val message = WXMediaMessage()
                            message.mediaObject = media
                            // The image is scaled to exactly 400×400, so a capture that is not
                            // square gets stretched. The full image is recycled only after the
                            // thumbnail is made.
                            val thumb = Bitmap.createScaledBitmap(image, 400, 400, true)
                            image.recycle()
                            message.thumbData = thumb.toByteArray(true)
                            val request = SendMessageToWX.Req().apply {
                                this.message = message
                                this.scene = scene
                            }
                            this@ShareGagCallback.fragment.socialActivity?.sendWxRequest(request)
                        }
                        2, 3 -> {
                            val directory = this@ShareGagCallback.fragment.requireContext()
                            // false suppresses the toast. On Q and later a failed save throws out
                            // of this callback; on older versions it returns null, which is then
                            // passed to getPath.
                            val image = this@ShareGagCallback.fragment.saveImage(false)
                            val path = FileUtils.getPath(directory, image)
                            if (value == 2) {
                                this@ShareGagCallback.fragment.socialActivity?.run {
                                    val bundle = Bundle().apply {
                                        putInt("req_type", 5)
                                        putString("imageLocalUrl", path)
                                    }
                                    // The SocialActivity is passed both as the activity and as the
                                    // listener, so it receives the share results.
                                    getTencent().shareToQQ(this@run, bundle, this@run)
                                }
                            } else {
                                this@ShareGagCallback.fragment.socialActivity?.run {
                                    val bundle = Bundle().apply {
                                        putInt("req_type", 3)
                                        // Qzone takes a list of paths, and here the list holds
                                        // just the one saved image.
                                        putStringArrayList("imageUrl", arrayListOf(path))
                                    }
                                    getTencent().publishToQzone(this@run, bundle, this@run)
                                }
                            }
                        }
                        4 -> {
                            val image = this@ShareGagCallback.fragment.captureView()
                            val imageObject = ImageObject().apply {
                                // The full bitmap goes in as image data, and a 400×400 thumbnail
                                // is added below before the original is recycled.
                                setImageData(image)
                            }
                            val thumb = Bitmap.createScaledBitmap(image, 400, 400, true)
                            image.recycle()
                            imageObject.thumbData = thumb.toByteArray(true)
                            this@ShareGagCallback.fragment.socialActivity?.shareToWeibo(imageObject)
                        }
                    }
                }
            }
            // Shown in the child fragment manager, so the dialog is tied to the share fragment's
            // lifecycle.
            fragment.show(manager, "ShareGag")
        }
    }
}
