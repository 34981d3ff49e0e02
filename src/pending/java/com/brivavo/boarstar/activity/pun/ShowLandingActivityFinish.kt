package com.brivavo.boarstar.activity.pun

import landing.ShowLandingActivity

/**
 * Function object that finishes the given activity when invoked.
 */
class ShowLandingActivityFinish(val activity: ShowLandingActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
