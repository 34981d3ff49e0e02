package com.brivavo.buyinhand.activity.user.order

import android.os.CountDownTimer
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.callback.send
import com.brivavo.buyinhand.data.mall.PayParameter
import com.brivavo.buyinhand.data.mall.PaymentType
import com.brivavo.buyinhand.data.user.order.Order
import com.brivavo.buyinhand.f.d.ServiceRegistry
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref

/**
 * An order's detail. [payState] tells the screen the seconds left to pay a loaded order (a Long)
 * and, once a method is chosen, what that method needs to pay (a PayParameter).
 */
class LandingPageViewModel(private val loading: ViewCallback) {
    val order = ObservableField<Order>()
    val payState: PublishSubject<Any> = PublishSubject.create()
    private val api get() = ServiceRegistry.getInstance().create(ApiService::class.java)

    fun loadOrder(id: Long) = send(api.order(id), loading) { reply ->
        reply?.order?.let {
            order.set(it)
            val seconds = it.expire ?: 0L
            if (seconds > 0 && !it.paymentList.isNullOrEmpty()) payState.onNext(seconds)
        }
    }

    fun pay(code: String) {
        val id = order.get()?.id ?: return
        send(api.payOrder(id, code), loading) { reply -> reply?.payment?.let { payState.onNext(it) } }
    }

    fun cancelOrder(callback: CancelOrderCallback) {
        val id = order.get()?.id ?: return
        send(api.cancelOrder(id), loading, callback) {}
    }

    fun confirmReceipt(callback: ReceiptCallback) {
        val id = order.get()?.id ?: return
        send(api.confirmReceipt(id), loading, callback) {}
    }
}

class PayStateObserver(private val activity: LandingPageActivity) : Consumer<Any> {
    override fun accept(state: Any) {
        when (state) {
            is Long -> LandingPageActivity.callStartCountDown(activity, state)
            is PayParameter -> LandingPageActivity.callPayWith(activity, state)
        }
    }
}

/** Counts down the time left to pay on the pay button; when it runs out the order can no longer be paid. */
class OrderCountDownTimer(private val activity: LandingPageActivity, seconds: Long, millis: Long, interval: Long) :
    CountDownTimer(millis, interval) {
    private val label = LandingPageActivity.getBinding(activity).txtPayoff.text.toString()

    override fun onTick(left: Long) {
        val seconds = left / 1000
        LandingPageActivity.getBinding(activity).txtPayoff.text = String.format("%s %02d:%02d", label, seconds / 60, seconds % 60)
    }

    override fun onFinish() {
        LandingPageActivity.getBinding(activity).txtPayoff.apply {
            text = label
            isEnabled = false
        }
    }
}

/** Alipay's answer: "9000" is paid, the order is loaded again; anything else is shown. */
class AlipayResultCallback(private val activity: LandingPageActivity) {
    fun onResult(result: Map<String, String>) {
        val order = LandingPageActivity.getViewModel(activity).order.get() ?: return
        if (result["resultStatus"] == "9000") {
            LandingPageActivity.getViewModel(activity).loadOrder(order.id)
        } else {
            activity.showError(result["memo"])
        }
    }
}

/** After a cancel or a receipt the order is loaded again to show its new state. */
open class ReloadCallback(private val activity: LandingPageActivity) : ViewCallback {
    override fun onSuccess(data: Any) {
        val model = LandingPageActivity.getViewModel(activity)
        model.order.get()?.let { model.loadOrder(it.id) }
    }

    override fun onError(e: Throwable) = activity.showError(e.message)
}

class CancelOrderCallback(activity: LandingPageActivity) : ReloadCallback(activity)

class ReceiptCallback(activity: LandingPageActivity) : ReloadCallback(activity)

/** A chosen payment method closes the dialog and asks the server what paying with it needs. */
class PaymentSelectListener(private val activity: LandingPageActivity, private val dialog: Ref.ObjectRef<AlertDialog>) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        dialog.element?.dismiss()
        val method = group.findViewById<android.view.View>(checkedId)?.tag as? PaymentType ?: return
        LandingPageActivity.getViewModel(activity).pay(method.code)
    }
}
