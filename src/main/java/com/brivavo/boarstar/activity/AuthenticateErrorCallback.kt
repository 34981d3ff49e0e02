package com.brivavo.boarstar.activity

class AuthenticateErrorCallback(private val activity: AuthenticateActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Uses the error's message, or its description when there is no message.
        activity.showToast(error.message ?: error.toString())
    }
}
