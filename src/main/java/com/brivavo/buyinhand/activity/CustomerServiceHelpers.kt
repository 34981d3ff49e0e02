package com.brivavo.buyinhand.activity

import com.brivavo.buyinhand.data.WebsiteResponse
import com.brivavo.buyinhand.viewmodel.CustomerServiceViewModel
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

/** Creates the customer service view model on first use. */
class CustomerServiceViewModelInitializer(private val activity: CustomerServiceActivity) : () -> CustomerServiceViewModel {
    override fun invoke() = CustomerServiceViewModel()
}

/** Shows the customer service page: its title, and its url (or uri) in the web view. */
class ServiceObserver(private val activity: CustomerServiceActivity) : MaybeObserver<WebsiteResponse> {

    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(response: WebsiteResponse) {
        val website = response.website ?: return
        if (website.title.isNotEmpty()) activity.title = website.title
        val page = website.url.ifEmpty { website.uri }
        if (page.isNotEmpty()) activity.binding.webView.loadUrl(page)
    }

    override fun onError(e: Throwable) = activity.showError(e.message)

    override fun onComplete() {}
}
