/*
 * Shows a user's friend lists as two swipeable pages under a tab strip: a follow list and a fans
 * list. launch packs a nickname and a starting page index into the intent. onCreate reads them
 * back, titles the screen with the nickname, builds the tab titles for a CommonNavigator, binds
 * that indicator to the pager, and fills the pager with two fragments through FriendPagerAdapter.
 * Tab titles and fragments are matched only by index, so both lists must keep the same length and
 * order.
 */
package com.brivavo.boarstar.activity.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.click.BaseActivity
import app.util.AppUtils
import app.collecting.FriendListFragment
import app.collecting.FriendListFragment2
import app.databinding.ToolbarPagerBinding
import app.ui.member.FriendTabClickListener
import com.brivavo.boarstar.R
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 好友Activity，有关注列表、粉丝列表两个Tab
 */
class FriendActivity : BaseActivity() {

    lateinit var binding: ToolbarPagerBinding

    companion object {

        /**
         * The extra keys written here must match the ones onCreate reads. page is the pager index
         * shown first: 0 opens the follow tab and 1 the fans tab, following the order of the
         * titles list.
         */
        @JvmStatic
        fun launch(context: Context, nickname: String, page: Int) {
            val intent = Intent(context, FriendActivity::class.java)
            val bundle = Bundle()
            bundle.putString("BS_EXTRA_1", nickname)
            bundle.putInt("BS_EXTRA_2", page)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Serves a fixed list of fragments built in advance. getItem returns the stored instance at
     * that index, so a position must be below fragments.size.
     */
    class FriendPagerAdapter(private val fragments: ArrayList<Fragment>, behavior: Int, manager: FragmentManager) :
        FragmentPagerAdapter(manager, behavior) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friend)
        setupStatusBar()

        val intent = intent
        // If the intent has no extras, nickname is null and defaultPage falls back to 0 through
        // the elvis operator. The empty-string default applies only when extras exist but lack the
        // key.
        val nickname = intent?.extras?.getString("BS_EXTRA_1", "")
        val defaultPage = intent?.extras?.getInt("BS_EXTRA_2", 0) ?: 0

        // 创建标题列表
        val titles = ArrayList<String>()
        // This order decides which page each label names: follow pairs with FriendListFragment2
        // and fans pairs with FriendListFragment.
        titles.add(getString(R.string.follow))
        titles.add(getString(R.string.fans))

        setTitle(nickname)

        val navigator = CommonNavigator(this)
        navigator.scrollPivotX = 0.65f
        // The adapter's three colors are resolved once, when it is created, and shared by every
        // title view and indicator. Passing null as the theme reads them without theme attributes.
        navigator.adapter = object : CommonNavigatorAdapter() {
            // 未选中、选中那些标题的正文颜色
            val normalColor = resources.getColor(R.color.gray_400, null)
            val selectedColor = resources.getColor(R.color.gray_900, null)
            // 选中那些标题的指示器颜色
            val highlightColor = resources.getColor(R.color.purple_500, null)

            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Each size is converted and then cut to whole pixels by toInt before going back
                // to Float. For example, 8.25 becomes 8.0.
                indicator.lineHeight = AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f).toInt().toFloat()
                indicator.lineWidth = AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f).toInt().toFloat()
                indicator.roundRadius = AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f).toInt().toFloat()
                indicator.yOffset = 0f
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(highlightColor)
                return indicator
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                val title = titles[position]
                titleView.text = title
                titleView.normalColor = normalColor
                titleView.selectedColor = selectedColor
                // Each tab gets its own listener, built with this activity and that tab's
                // position.
                titleView.setOnClickListener(FriendTabClickListener(this@FriendActivity, position))
                return titleView
            }

        }

        // ViewPagerHelper.bind forwards the pager's scroll and page-selection events to the
        // indicator, so the tab highlight follows swipes.
        binding.indicator.navigator = navigator
        val magicIndicator = binding.indicator
        ViewPagerHelper.bind(magicIndicator, binding.pager)

        val list = arrayListOf<Fragment>(
            FriendListFragment2(),
            FriendListFragment()
        )
        val manager = supportFragmentManager
        // The literal 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. The page
        // that is not shown stays created but is held at STARTED.
        var pagerAdapter =
            FriendPagerAdapter(
                list,
                // 只有当前页面进入 RESUMED 状态
                1,
                manager
            )
        binding.pager.adapter = pagerAdapter
        // This is set after the adapter because ViewPager ignores a current item while it has no
        // adapter. An out-of-range page such as 5 is clamped to the last index, 1.
        binding.pager.currentItem = defaultPage
    }

}
