package app.util3

import io.reactivex.rxjava3.functions.Action
import rx.LifecycleDistributor

/**
 * The finally action of a request: tells the distributor's LoadCallback that it has ended.
 */
class ShareRunnable(private val distributor: LifecycleDistributor) : Action {

    override fun run() {
        distributor.loadCallback?.onFinish()
    }
}
