/*
 * Builds a tabbed screen whose tab titles and pages come from subclasses. onCreate binds the
 * layout and pushes the app bar below the status bar. It then builds a tab strip over tabTitles
 * and a pager over fragments, and ties the two together. Tab count comes from tabTitles and page
 * count from fragments, so the two lists line up by index. The "more" menu item opens a share
 * sheet for the user held in binding.viewModel. setupExtra is the last step of onCreate, so
 * subclasses can extend setup once tabs and pager are in place.
 */
package app.collecting

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.click.AppBarOffsetListener
import app.util.AppUtils
import app.databinding.MainLayoutBaseBinding
import app.ui.member.TabClickListener
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity
import com.brivavo.boarstar.data.User
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

abstract class BaseActorActivity : SocialActivity() {
    lateinit var binding: MainLayoutBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setupStatusBar is called below, so it is in place when the status bar is
        // configured.
        lightStatusBar = false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_actor)
        setupStatusBar()
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_30dp))
        val paddingLeft = binding.appBar.paddingLeft
        val paddingRight = binding.appBar.paddingRight
        val paddingBottom = binding.appBar.paddingBottom
        // Keeps the existing left, right and bottom padding and replaces only the top with the
        // status bar height, so the toolbar content starts below the status bar.
        binding.appBar.setPadding(paddingLeft, AppUtils.getStatusBarHeight(this), paddingRight,
                paddingBottom)
        // The listener is given both bar heights and this activity, so it can react to the app bar
        // scrolling.
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(AppUtils.getStatusBarHeight(this),
                AppUtils.getActionBarHeight(this), this))
        // Both abstract properties are read once here and captured by the adapter and pager below,
        // so later changes to the subclass lists are not seen.
        val titles = tabTitles
        val fragments = fragments
        val navigator = CommonNavigator(this)
        navigator.scrollPivotX = 0.65f
        // The adapter's colors are resolved once in its init block and reused for every title and
        // for the indicator.
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            private val normalColor: Int
            private val selectedColor: Int
            private val indicatorColor: Int
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In exact mode the indicator is a fixed 16dp-wide line, 3dp tall with 2dp rounded
                // ends, rather than matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.lineHeight = AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f)
                indicator.lineWidth = AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f)
                indicator.roundRadius = AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f)
                indicator.yOffset = 0f
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(indicatorColor)
                return indicator
            }

            // The title is set from a resource id, because tabTitles holds Ints. Its color moves
            // between gray_400 and gray_900 as the tab is selected, and a tap is handled by
            // TabClickListener with this tab's index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = ColorTransitionPagerTitleView(context)
                view.setText(titles[index])
                view.normalColor = normalColor
                view.selectedColor = selectedColor
                view.setOnClickListener(TabClickListener(this@BaseActorActivity, index))
                view.setIncludeFontPadding(false)
                return view
            }

            // Runs when the anonymous adapter is built, before the navigator can ask it for views,
            // so the three color vals are set by then.
            init {
                normalColor = resources.getColor(R.color.gray_400, null)
                selectedColor = resources.getColor(R.color.gray_900, null)
                indicatorColor = resources.getColor(R.color.purple_500, null)
            }
        })
        binding.tabIndicator.setNavigator(navigator)
        val adapter = ActorPagerAdapter(fragments, 1,
                supportFragmentManager)
        binding.pager.setAdapter(adapter)
        // Binds the tab strip to the pager, so page scrolls move the indicator and change the
        // selected title.
        ViewPagerHelper.bind(binding.tabIndicator, binding.pager)
        // Called last, once the tabs, pager and binding are all set up.
        setupExtra()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.more_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.more) {
            // Stay 0 when there is no view model or no user yet. In that case the share sheet gets
            // accountId 0 and followed 0.
            var accountId: Long = 0
            var followed = 0
            val value = binding.viewModel
            if (value != null) {
                val user: User? = value.user?.get()
                if (user != null) {
                    accountId = user.id
                    followed = user.followed
                }
            }
            UserShareFragment.show(supportFragmentManager, accountId, followed)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * String resource ids, one per tab, shown in this order.
     */
    abstract val tabTitles: List<Int>
    abstract val fragments: List<Fragment>
    open fun setupExtra() {}

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Serves the given fragment instances by position, without creating new ones, and reports the
     * list size as the page count.
     */
    class ActorPagerAdapter(private val fragmentList: List<Fragment>, behavior: Int, fm: FragmentManager) : FragmentPagerAdapter(fm, behavior) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }
    }
}
