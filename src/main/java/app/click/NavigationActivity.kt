package app.click

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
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
     * Looked up again on every read, from the NavHostFragment in fragment_container (the view
     * lookup finds none before the host's view exists, as in onCreate).
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    /**
     * Initialize [ActionBar] and [NavController] to activity.
     */
    fun setupNavController() {
        setupActionBarWithNavController(navController)
        // Registers a BackPressedHandler for this activity on the controller.
        navController.addOnDestinationChangedListener(BackPressedHandler(this))
    }

}
