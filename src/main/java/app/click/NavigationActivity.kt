package app.click

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.setupActionBarWithNavController
import com.brivavo.boarstar.R

/**
 * Base activity hosting a [NavController] in its fragment container.
 */
abstract class NavigationActivity : BaseActivity() {

    /**
     * Back handling is left to the nav controller.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp()

    /**
     * Looked up again on every read, in the fragment_container view.
     */
    val navController: NavController
        get() = Navigation.findNavController(this, R.id.fragment_container)

    /**
     * Initialize [ActionBar] and [NavController] to activity.
     */
    fun setupNavController() {
        setupActionBarWithNavController(navController)
        // Registers a BackPressedHandler for this activity on the controller.
        navController.addOnDestinationChangedListener(BackPressedHandler(this))
    }

}
