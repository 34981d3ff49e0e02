/*
 * Fetches the customer service response: each load call sends a new request through an ApiService
 * created once from ServiceRegistry, and hands the result converted by MaybeConvertResponse to the
 * caller's observer.
 */
package com.brivavo.buyinhand.viewmodel

import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.WebsiteResponse
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import io.reactivex.MaybeObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Loads the customer service page for its web screen. */
class CustomerServiceViewModel {

    private val apiService = ServiceRegistry.getInstance().create(ApiService::class.java)

    fun load(observer: MaybeObserver<WebsiteResponse>) {
        // Runs the request on the io scheduler and delivers to the main thread, so the observer
        // may touch views.
        apiService.customerService().flatMap(MaybeConvertResponse<WebsiteResponse>())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
