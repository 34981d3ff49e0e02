package com.brivavo.buyinhand.activity

import com.brivavo.buyinhand.data.Share
import com.brivavo.buyinhand.data.ShareBrandResponse
import com.brivavo.buyinhand.databinding.ActivityWebBinding
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

/** The brand page's request. */
class ShareCallback(private val activity: BrandActivity) : () -> io.reactivex.Maybe<com.brivavo.buyinhand.data.ApiResponse<ShareBrandResponse>> {
    override fun invoke() = BrandActivity.`access$getApiService$p`(activity).shareBrand()
}

/** Keeps the brand's share for the share menu and shows the brand's page in the web view; a failure is shown. */
class ShareResultHandler(private val activity: BrandActivity, private val binding: ActivityWebBinding) :
    MaybeObserver<ShareBrandResponse> {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {}

    override fun onError(e: Throwable) = activity.showError(e.message)

    override fun onSuccess(reply: ShareBrandResponse) {
        val brand = reply.share
        BrandActivity.`access$setShare$p`(activity, Share(brand.title, brand.description, brand.image, brand.url))
        binding.webView.loadUrl(brand.describeUrl.ifEmpty { brand.url })
    }
}
