/*
 * Base for full-screen show landing screens that host a navigation graph. onCreate takes the
 * NavController from the container's NavHostFragment, copies the intent's shows into the
 * subclass's view model, and starts the subclass's graph at landing_fragment with the position and
 * comment flag. onDelete asks for confirmation and passes the deletion to DeleteShowClickListener.
 */
package app.landing

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import com.brivavo.boarstar.activity.pun.ShowLandingViewModel
import com.brivavo.boarstar.data.Show
import kotlin.jvm.internal.Ref

abstract class ShowLandingBaseActivity : SocialActivity() {
    abstract val viewModel: ShowLandingViewModel
    lateinit var navController: NavController

    abstract val navGraphId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<FragmentContainerBinding>(
            this,
            R.layout.activity_fullscreen_nav_graph
        )
        
        val container = supportFragmentManager.findFragmentById(R.id.fragment_container)
        navController = (container as NavHostFragment).navController
        val args = Bundle()
        // Without extras, no items are added and the graph starts with an empty argument bundle.
        intent?.extras?.apply {
            args.putInt("position", getInt("BS_EXTRA_2", 0))
            args.putBoolean("comment", getBoolean("comment", false))
            getParcelableArrayList<Show>("BS_EXTRA_1")?.apply {
                viewModel.items.addAll(this)
            }
        }
        val graph = navController.navInflater.inflate(navGraphId)
        // The start destination is set on the inflated graph before setGraph, so args reach
        // landing_fragment as its start arguments.
        graph.setStartDestination(R.id.landing_fragment)
        navController.setGraph(graph, args)
    }

    fun onDelete(showId: Long) {
        // -1 marks "not found" until the listener writes the show's index.
        val position = Ref.IntRef()
        position.element = -1
        AlertDialog.Builder(this).apply {
            setMessage(R.string.delete_story)
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(
                R.string.confirm,
                DeleteShowClickListener(this@ShowLandingBaseActivity, showId, position)
            )
        }.show()
    }
}
