/*
 * Function object that finishes the given activity when invoked.
 */
package com.brivavo.boarstar.activity.pun

import app.landing.ShowLandingBaseActivity

class ShowLandingActivityFinish(val activity: ShowLandingBaseActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
