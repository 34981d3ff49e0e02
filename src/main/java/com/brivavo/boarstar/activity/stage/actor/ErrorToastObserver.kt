package com.brivavo.boarstar.activity.stage.actor

class ErrorToastObserver(
    private val fragment: CommonLandingFragment
) : (Throwable) -> Unit {

    /**
     * A Throwable with a null message throws NullPointerException here instead of showing a toast.
     */
    override fun invoke(e: Throwable) =
        fragment.showToast(e.message!!)
}
