package app.click

import androidx.navigation.NavController
import app.util.ViewFinder
import app.util.setupActionBarWithNavController
import com.brivavo.boarstar.R

/**
 * Base activity hosting a [NavController] in its fragment container.
 */
abstract class NavigationActivity : BaseActivity() {

    /**
     * Back handling is left to the nav controller.
     */
    override fun handleBackPress(): Boolean = navController.j()

    /**
     * Looked up again on every read, in the fragment_container view.
     */
    val navController: NavController
        get() = ViewFinder.findNavController(this, R.id.fragment_container)

    /**
     * Initialize [ActionBar] and [NavController] to activity.
     */
    fun setupNavController() {
        setupActionBarWithNavController(navController)
        // Registers a BackPressedHandler for this activity on the controller.
        navController.a(BackPressedHandler(this))
    }

}
