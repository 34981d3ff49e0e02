/*
 * Shows the user's collected videos and puns as two swipeable pages, with a MagicIndicator tab bar
 * above them. The fragments list and the titles list are paired by index. The tab count comes from
 * titles and the page count comes from fragments, so the two must stay the same length and order.
 * A CommonNavigator adapter builds each title view and the line indicator. ViewPagerHelper then
 * links the indicator to the ViewPager so that swipes and tab clicks stay in step.
 */
package com.brivavo.boarstar.activity.user

import android.content.Context
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.click.BaseActivity
import app.util.AppUtils.applyDimension
import app.collecting.CollectingPunFragment
import app.collecting.CollectingShowFragment
import com.brivavo.boarstar.R
import app.databinding.TabBarBindingBase
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class CollectingActivity : BaseActivity() {

    private lateinit var binding: TabBarBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collecting)
        setupStatusBar()
        // The order here must match the titles below, because index 0 labels the first fragment.
        val fragments = arrayOf<Fragment>(
            CollectingShowFragment(),
            CollectingPunFragment()
        ).toCollection(ArrayList())
        val titles = arrayOf(
            R.string.video,
            R.string.pun
        ).toCollection(ArrayList())
        val commonNavigator = CommonNavigator(this)
        // Sets where along the bar's width the navigator keeps the selected title when it scrolls.
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            // The colors are resolved once, when the adapter is created, and shared by every title
            // view it builds.
            private val normalColor =
                resources.getColor(R.color.gray_400, null)
            private val selectedColor =
                resources.getColor(R.color.gray_900, null)
            private val purpleColor = resources.getColor(R.color.purple_500, null)

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).also {
                    it.setText(titles[index])
                    it.setNormalColor(normalColor)
                    it.setSelectedColor(selectedColor)
                    // A tab click jumps straight to its page without smooth scrolling.
                    it.setOnClickListener {
                        this@CollectingActivity.binding.viewPager
                            .setCurrentItem(index, false)
                    }
                    // Removing font padding keeps the title text tight inside its view.
                    it.includeFontPadding = false
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = 2
                    // The toInt().toFloat() step drops the fraction of each converted size, so for
                    // example 7.5 becomes 7.0.
                    lineHeight = applyDimension(1, 3f).toInt().toFloat()
                    lineWidth = applyDimension(1, 16f).toInt().toFloat()
                    roundRadius = applyDimension(1, 2f).toInt().toFloat()
                    yOffset = 0f
                    // The indicator's leading edge accelerates and its trailing edge decelerates,
                    // which stretches the line during a swipe.
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(purpleColor)
                }
            }
        }
        binding.indicator.navigator = commonNavigator
        // The adapter serves these exact fragment instances.
        val pagerAdapter = CollectingPagerAdapter(
            fragments,
            1,
            supportFragmentManager
        )
        binding.viewPager.adapter = pagerAdapter
        // Forwards the pager's scroll and selection events to the indicator, so the tab bar
        // follows swipes.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }
}
