/*
 * Closes the landing activity each time it is invoked.
 */
package com.brivavo.boarstar.activity.pun

class DeleteFinishAction(private val activity: PunLandingActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
