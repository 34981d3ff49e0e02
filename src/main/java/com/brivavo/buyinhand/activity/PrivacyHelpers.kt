package com.brivavo.buyinhand.activity

import com.brivavo.buyinhand.data.WebsiteResponse
import com.brivavo.buyinhand.viewmodel.ContentViewModel
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

/** Creates the web screen's view model on first use. */
class PrivacyViewModelFactory(private val activity: PrivacyActivity) : () -> ContentViewModel {
    override fun invoke() = ContentViewModel()
}

/** Shows the loaded page: its url in the web view, or its uri when it has no url. */
class PrivacyContentObserver(private val activity: PrivacyActivity) : MaybeObserver<WebsiteResponse> {

    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(response: WebsiteResponse) {
        val website = response.website ?: return
        if (website.title.isNotEmpty()) activity.title = website.title
        val webView = PrivacyActivity.getBinding(activity).webView
        if (website.url.isNotEmpty()) webView.loadUrl(website.url)
        else if (website.uri.isNotEmpty()) webView.loadUrl(website.uri)
    }

    override fun onError(e: Throwable) = activity.showError(e.message)

    override fun onComplete() {}
}
