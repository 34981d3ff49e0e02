package app.click

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.util.AppUtils

/**
 * Registered on an activity's nav controller: leaving a page (a form left by back or up) closes
 * the soft keyboard it had opened.
 */
class BackPressedHandler(private val activity: Activity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        AppUtils.hideKeyboard(activity)
    }
}
