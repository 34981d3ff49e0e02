/*
 * Shows the results screen for the current search: a title holding the search text, a four-tab
 * MagicIndicator navigator, and a ViewPager with one child fragment per tab. The text is read from
 * the activity-scoped SearchInputViewModel that SearchFragment fills before navigating here. The
 * button and title send codes 0 and 1 to SearchLandingClickListener, and each tab title sends its
 * index to MemberClickListener. ViewPagerHelper ties the indicator to the pager so both track the
 * same page.
 */
package com.brivavo.boarstar.activity.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.click.BaseFragment
import com.brivavo.boarstar.R
import app.databinding.MagicPagerBinding
import app.util.AppUtils
import lists.SearchInputViewModel
import lists.SearchLandingClickListener
import member.MemberClickListener
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SearchLandingFragment : BaseFragment() {

    lateinit var binding: MagicPagerBinding
    val navController by lazy { findNavController() }
    /**
     * Scoped to the activity, so searchText holds what SearchFragment stored before navigating
     * here.
     */
    val viewModel: SearchInputViewModel by lazy { ViewModelProvider(requireActivity())[SearchInputViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_landing, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener(SearchLandingClickListener(this, 0))
        binding.titleText.run {
            // Read once when the view is created, so the title only shows a later search after the
            // view is built again.
            text = viewModel.searchText.get()
            setOnClickListener(SearchLandingClickListener(this@SearchLandingFragment, 1))
        }
        // Tab order must match the fragment order given to the pager adapter below, since both are
        // indexed by position.
        val array = ArrayList<String>()
        array.add(getString(R.string.video))
        array.add(getString(R.string.pun))
        array.add(getString(R.string.topic))
        array.add(getString(R.string.user))
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Colors are resolved once, when the adapter is created, rather than for each title
            // view.
            val gray400 = resources.getColor(R.color.gray_400, null)
            val gray900 = resources.getColor(R.color.gray_900, null)
            val purple500 = resources.getColor(R.color.purple_500, null)

            override fun getCount() = array.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = array[index]
                colorTransitionPagerTitleView.normalColor = gray400
                colorTransitionPagerTitleView.selectedColor = gray900
                // A title click passes its tab index, which lines up with the pager position.
                colorTransitionPagerTitleView.setOnClickListener(MemberClickListener(this@SearchLandingFragment, index))
                return colorTransitionPagerTitleView
            }
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // With MODE_EXACTLY, the line uses the fixed lineWidth set below instead of the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Each size is converted by AppUtils.applyDimension and truncated to a whole Int
                // before being passed on as a float.
                indicator.lineHeight = AppUtils.applyDimension(1, 3f).toInt().toFloat()
                indicator.lineWidth = AppUtils.applyDimension(1, 16f).toInt().toFloat()
                indicator.roundRadius = AppUtils.applyDimension(1, 2f).toInt().toFloat()
                indicator.yOffset = 0f
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(purple500)
                return indicator
            }
        }
        binding.indicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // colors follow swipes.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
        binding.viewPager.run {
            // New page fragment instances are built each time the view is created, in the same
            // order as the titles.
            val fragments = arrayListOf<Fragment>(SearchShowFragment(), SearchPunFragment(), SearchTopicFragment(), SearchUserFragment())
            // childFragmentManager ties the pages to this fragment's lifecycle, and this behavior
            // lets only the visible page reach RESUMED.
            adapter = SearchLandingPagerAdapter(fragments, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, childFragmentManager)
            // With four pages, a limit of 4 keeps every page alive, so switching tabs does not
            // recreate their views.
            offscreenPageLimit = 4
        }
    }

    /**
     * getItem returns the ready-made instance at that position rather than creating a new one.
     */
    class SearchLandingPagerAdapter(val fragments: ArrayList<Fragment>, behavior: Int, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, behavior) {
        override fun getCount() = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
    }

}
