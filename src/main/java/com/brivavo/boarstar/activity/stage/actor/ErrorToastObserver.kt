package com.brivavo.boarstar.activity.stage.actor

class ErrorToastObserver(
    private val fragment: CommonLandingFragment
) : (Throwable) -> Unit {

    /**
     * A Throwable with a null message is shown using its string form.
     */
    override fun invoke(e: Throwable) =
        fragment.showToast(e.message ?: e.toString())
}
