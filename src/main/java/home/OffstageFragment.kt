/*
 * Tabbed page that holds PublicityFragment, OpenMicFragment and PunLibraryFragment in a ViewPager
 * under a MagicIndicator tab strip. onCreateView only inflates the layout. onViewCreated builds a
 * CommonNavigator whose adapter makes one colored title per string resource plus a line indicator.
 * It then gives the pager a FragmentPagerAdapter over the fragments list. Finally it binds the
 * strip to the pager, so swipes and tab taps stay in step.
 */
package home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.click.BaseFragment
import app.util.AppUtils
import app.databinding.TabPagerBinding3
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.offstage.OpenMicFragment
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment
import com.brivavo.boarstar.activity.home.offstage.PunLibraryFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class OffstageFragment : BaseFragment() {

    /**
     * Built once with this fragment and returned as-is for every page; the order here is the page
     * order and must match titles.
     */
    val fragments: List<Fragment> = arrayListOf<BaseFragment>(
        PublicityFragment(),
        OpenMicFragment(),
        PunLibraryFragment()
    )

    lateinit var fragmentBinding: TabPagerBinding3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_offstage, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Entry i labels page i of fragments. The strip counts titles.size while the pager counts
        // fragments.size, so the two lists must keep the same length and order or tabs and pages
        // disagree.
        val titles = arrayListOf(
            R.string.deep_reading,
            R.string.open_mic,
            R.string.pun_library
        )

        val navigator = CommonNavigator(requireContext())
        navigator.scrollPivotX = 0.65f
        navigator.adapter = object : CommonNavigatorAdapter() {

            // Colors are read once, when the adapter is built, from the fragment's resources; the
            // fragment is attached during onViewCreated, so resources is available.
            private val normalColor = resources.getColor(R.color.gray_400, null)
            private val selectedColor = resources.getColor(R.color.gray_900, null)
            private val indicatorColor = resources.getColor(R.color.purple_500, null)

            override fun getCount(): Int = titles.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // Each result is converted by AppUtils.applyDimension and then truncated toward zero by
                // toInt().
                indicator.lineHeight = AppUtils.applyDimension(1, 3f).toInt().toFloat()
                indicator.lineWidth = AppUtils.applyDimension(1, 16f).toInt().toFloat()
                indicator.roundRadius = AppUtils.applyDimension(1, 2f).toInt().toFloat()
                indicator.yOffset = 0f
                indicator.startInterpolator = AccelerateInterpolator()
                // The two ends of the line move on different easing curves, so its length changes
                // while it slides between tabs.
                indicator.endInterpolator = DecelerateInterpolator(2f)
                indicator.setColors(indicatorColor)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = ColorTransitionPagerTitleView(context)
                title.setText(titles[index])
                title.normalColor = normalColor
                title.selectedColor = selectedColor
                title.includeFontPadding = false
                // Tapping a title only moves the pager; the indicator and title colors follow
                // through the ViewPagerHelper binding below.
                title.setOnClickListener {
                    fragmentBinding.viewPager.currentItem = index
                }
                return title
            }
        }
        fragmentBinding.magicIndicator.navigator = navigator

        // childFragmentManager ties the pages to this fragment's lifecycle; getItem hands back the
        // pre-built instances rather than new ones.
        fragmentBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, 1) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // line and recolors the titles.
        ViewPagerHelper.bind(fragmentBinding.magicIndicator, fragmentBinding.viewPager)
        fragmentBinding.viewPager.currentItem = 0
    }

}
