/*
 * Fetches the privacy and terms pages, unwraps each reply and delivers it to the caller's observer
 * on the main thread.
 */
package com.brivavo.buyinhand.viewmodel

import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.WebsiteResponse
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import io.reactivex.MaybeObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the site's pages (privacy policy, terms of use) for the web screen.
 */
class ContentViewModel {

    /**
     * Uses the registry current at construction, so a later change of the server property leaves
     * this instance's server unchanged.
     */
    private val apiService = ServiceRegistry.getInstance().create(ApiService::class.java)

    /**
     * A non-zero status reaches onError, and a reply without data reaches only onComplete. The
     * caller keeps the Disposable from onSubscribe to cancel the request.
     */
    fun loadPrivacy(observer: MaybeObserver<WebsiteResponse>) {
        apiService.privacy().flatMap(MaybeConvertResponse<WebsiteResponse>())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    fun loadTerms(observer: MaybeObserver<WebsiteResponse>) {
        apiService.terms().flatMap(MaybeConvertResponse<WebsiteResponse>())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
