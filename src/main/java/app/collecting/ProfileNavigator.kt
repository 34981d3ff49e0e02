/*
 * Base activity for profile pages that sets up the app bar and menu and routes users to the right
 * profile page. onCreate assigns binding, styles the status bar and toolbar, then calls initViews,
 * which subclasses may extend. The more menu opens UserShareFragment for the bound view model's
 * user. openUserPage picks one of four activities by the user's type and myself flag.
 */
package app.collecting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.click.AppBarOffsetListener
import app.click.BaseActivity
import app.util.AppUtils
import app.databinding.RadioGroupBinding2
import rx.LifecycleDistributor
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import com.brivavo.boarstar.activity.user.ActorAudienceActivity
import com.brivavo.boarstar.activity.user.ActorHostActivity
import com.brivavo.boarstar.activity.user.UserAudienceActivity
import com.brivavo.boarstar.activity.user.UserHostActivity
import com.brivavo.boarstar.data.User

/**
 * Base for profile pages. onCreate inflates activity_user as RadioGroupBinding2, and subclasses
 * can extend initViews.
 */
abstract class ProfileNavigator : SocialActivity() {

    /**
     * Assigned in onCreate before initViews runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RadioGroupBinding2

    open fun initViews() {
        // Both heights are handed to AppBarOffsetListener, which is registered for the app bar's
        // offset changes.
        val statusBarHeight = AppUtils.getStatusBarHeight(this)
        val actionBarHeight = AppUtils.getActionBarHeight(this)
        val listener = AppBarOffsetListener(statusBarHeight, actionBarHeight, this)
        binding.appBar.addOnOffsetChangedListener(listener)
        binding.toolbar.setOnClickListener(EmptyClickListener.INSTANCE)

        val layoutParams = binding.iconSecond.layoutParams as ConstraintLayout.LayoutParams
        // Places the second icon below the action bar: its top margin is the action bar height
        // plus 30 converted by AppUtils.applyDimension.
        layoutParams.topMargin = actionBarHeight + AppUtils.applyDimension(1, 30f).toInt()
        // ACTION_PREVIEW previews the user's image; any other code, here 1, copies the user id.
        val listener2 = UserActionClickListener(this, UserActionClickListener.ACTION_PREVIEW)
        binding.iconSecond.setOnClickListener(listener2)
        val listener3 = UserActionClickListener(this, 1)
        binding.textFourth.setOnClickListener(listener3)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        lightStatusBar = false
        LifecycleDistributor(host, null, 1, null, null)
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_user)
        // The cast throws unless activity_user's binding is a RadioGroupBinding2.
        this.binding = binding as RadioGroupBinding2
        setupStatusBar()
        this.binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_back_30dp)
        // Must stay after the binding assignment above, since initViews reads binding.
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the more item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.more_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The more item is consumed and returns true even when no user is loaded yet; any other
        // item goes to the superclass.
        if (menuItem.itemId == R.id.more) {
            // The user comes from the binding's view model, so a null view model or an empty user
            // field just skips the share sheet.
            val user = binding.viewModel?.user?.get()
            if (user != null) {
                val manager = supportFragmentManager
                UserShareFragment.show(manager, user.id, user.followed)
            }
        } else {
            return super.onOptionsItemSelected(menuItem)
        }
        return true
    }

    companion object {
        const val DEFAULT_MODE = 0

        // Type 0 is a plain user, anything else an actor; myself != 0 opens the own (host) page.
        @JvmStatic
        fun openUserPage(context: Context, user: User) {
            // For example, type 0 with myself 0 opens UserAudienceActivity with the id, while type
            // 2 with myself 1 opens ActorHostActivity with no extras.
            if (user.type == 0) {
                if (user.myself == 0) {
                    val intent = Intent(context, UserAudienceActivity::class.java)
                    val bundle = Bundle()
                    val userId = user.id
                    // Audience pages get the profile's id under BS_EXTRA_1, the same key
                    // PosterListFragment reads, while host pages get no id.
                    bundle.putLong("BS_EXTRA_1", userId)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                } else {
                    val hostIntent = Intent(context, UserHostActivity::class.java)
                    context.startActivity(hostIntent)
                }
            } else if (user.myself == 0) {
                val actorIntent = Intent(context, ActorAudienceActivity::class.java)
                val actorBundle = Bundle()
                val actorId = user.id
                actorBundle.putLong("BS_EXTRA_1", actorId)
                actorIntent.putExtras(actorBundle)
                context.startActivity(actorIntent)
            } else {
                val actorHostIntent = Intent(context, ActorHostActivity::class.java)
                context.startActivity(actorHostIntent)
            }
        }
    }
}
