package com.brivavo.boarstar.activity.stage.actor

class ShowRejectErrorToast(val fragment: BeInvitedLandingFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A throwable with no message is shown by its description.
        fragment.showToast(throwable.message ?: throwable.toString())
    }
}
