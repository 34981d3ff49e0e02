package com.brivavo.boarstar.activity.stage.actor

class ShowRejectErrorToast(val fragment: BeInvitedLandingFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A throwable with a null message throws here instead of showing a toast.
        fragment.showToast(throwable.message!!)
    }
}
