package app.rx

/**
 * Told by a LifecycleDistributor when its requests start, end and fail (e.g. to show a progress bar).
 */
interface LoadCallback {
    fun onStart()
    fun onFinish()
    fun onError(e: Throwable)
}
