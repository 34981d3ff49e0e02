package com.brivavo.boarstar.activity

class AuthenticateErrorCallback(private val activity: AuthenticateActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Assumes the error carries a message. A null message throws here.
        activity.showToast(error.message!!)
    }
}
