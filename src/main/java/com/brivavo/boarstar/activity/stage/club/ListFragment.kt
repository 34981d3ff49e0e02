/*
 * Shows stage lists split into two pages, upcoming and finished, under a tab strip, and makes a
 * create button visible. One two-item fragment list built in onViewCreated feeds both the tab
 * navigator's count and the pager adapter. ViewPager2Helper keeps tab and page selection in step.
 * Tab labels come from a string array indexed by position modulo its size. Taps on the tabs and on
 * the create button go to separate listener objects that are given this fragment.
 */
package com.brivavo.boarstar.activity.stage.club

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.click.BaseFragment
import app.util.AppUtils
import app.clicks.ClickDispatcher
import app.club.FinishedStagesFragment
import app.club.StagesListFragment
import app.club.UpcomingStagesFragment
import com.brivavo.boarstar.R
import net.lucode.hackware.magicindicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import member.ActorTabClickListener
import viewbinding.FragmentActorStagesBinding

class ListFragment : BaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: FragmentActorStagesBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_actor_stages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentActorStagesBinding.bind(view)

        // Forced visible in code, whatever the layout's default is.
        binding.btnCreate.visibility = View.VISIBLE

        // Needs at least one entry, since getTitleView takes position modulo its size.
        val titles = requireContext().resources.getStringArray(R.array.club_stage_state)

        // A new list is built on every onViewCreated, so a recreated view gets new page instances.
        // The same list backs both the navigator adapter and PagerAdapter.
        val fragments = arrayListOf<StagesListFragment>(
            UpcomingStagesFragment(),
            FinishedStagesFragment()
        )

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {

            // These colors are resolved once, when the adapter object is created.
            private val normalColor = resources.getColor(R.color.gray_400, null)

            private val selectedColor = resources.getColor(R.color.gray_900, null)

            private val indicatorColor = resources.getColor(R.color.purple_500, null)

            // Two pages, so two tabs.
            override fun getCount(): Int = fragments.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(2)
                indicator.setLineHeight(
                    AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f).toInt().toFloat()
                )
                // The line is 40dp here, wider than the 16dp in InvitationFragment's indicator. As
                // with the other sizes, the converted value is truncated by toInt, e.g. 8.25
                // becomes 8f.
                indicator.setLineWidth(
                    AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f).toInt().toFloat()
                )
                indicator.setRoundRadius(
                    AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f).toInt().toFloat()
                )
                indicator.setYOffset(0.0f)
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                indicator.setColors(indicatorColor)
                return indicator
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                // With two titles and two pages the modulo changes nothing. A longer pager would
                // reuse labels from the start, e.g. position 2 with two titles shows titles[0].
                val index = position % titles.size
                return ColorTransitionPagerTitleView(context).apply {
                    text = titles[index]
                    setNormalColor(normalColor)
                    setSelectedColor(selectedColor)
                    setIncludeFontPadding(false)
                    // The listener gets the raw tab position.
                    setOnClickListener(ActorTabClickListener(this@ListFragment, position))
                }
            }
        })
        binding.indicator.navigator = commonNavigator

        // The adapter is tied to this fragment's child fragment manager and lifecycle.
        binding.viewPager2.adapter = PagerAdapter(fragments, this)
        // keep the indicator in step with the pager
        ViewPager2Helper.bind(binding.indicator, binding.viewPager2)

        binding.btnCreate.setOnClickListener(ClickDispatcher(this))
    }

    /**
     * Hands out the instances from the given list instead of creating new ones, so page count and
     * pages both follow that list.
     */
    private class PagerAdapter(
        private val fragments: ArrayList<StagesListFragment>,
        fragment: ListFragment
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = fragments.size

        /**
         * position ranges over 0 until getItemCount, so it stays within the list.
         */
        override fun createFragment(position: Int): Fragment = fragments[position] as Fragment
    }
}
