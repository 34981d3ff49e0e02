package app.rx

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import rx.LifecycleDistributor

/**
 * step 0: subscribe hook (the request starts); step 1: error hook (the request failed).
 */
class ObservableHandle(private val distributor: LifecycleDistributor, private val step: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        val callback = distributor.loadCallback ?: return
        if (step == 0) {
            if (t is Disposable) callback.onStart()
        } else if (t is Throwable) {
            callback.onError(t)
        }
    }
}
