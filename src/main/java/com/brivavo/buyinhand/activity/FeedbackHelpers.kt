package com.brivavo.buyinhand.activity

import androidx.databinding.ObservableField
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.CustomerServiceViewModel
import com.brivavo.buyinhand.callback.LandingPageViewModelFactory
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.callback.send
import com.brivavo.buyinhand.f.d.ServiceRegistry

/** The feedback form: its text and the request that sends it. */
class FeedbackViewModel(private val callbacks: Array<ViewCallback>) {
    private val api = ServiceRegistry.getInstance().create(ApiService::class.java)
    val content = ObservableField("")

    fun submit(callback: ViewCallback) = send(api.feedback(content.get().orEmpty().trim()), *callbacks, callback) {}
}

/** Creates the feedback view model on first use: loading and failures show on the screen. */
class FeedbackViewModelInitializer(private val activity: FeedbackActivity) : () -> FeedbackViewModel {
    override fun invoke() = FeedbackViewModel(arrayOf(LandingPageViewModelFactory(activity), CustomerServiceViewModel(activity)))
}

/** Sends written feedback; sent, it thanks the user and closes. */
class FeedbackClickListener(private val activity: FeedbackActivity) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val viewModel = FeedbackActivity.`access$getViewModel$p`(activity)
        if (viewModel.content.get().isNullOrBlank()) {
            activity.showToast(R.string.buy_feedback_empty)
            return
        }
        viewModel.submit(object : ViewCallback {
            override fun onSuccess(data: Any) {
                activity.showToast(R.string.thanks_feedback)
                activity.finish()
            }
        })
    }
}
