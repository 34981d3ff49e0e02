package com.brivavo.buyinhand.activity.contract

/** A screen that can stop handling the app's events for a while (the home screen). */
interface ContentHost {
    fun setIgnoreEvents(ignored: Boolean)
}
