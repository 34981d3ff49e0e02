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
import androidx.fragment.app.e0_2
import app.click.BaseFragment
import base.DimensionUtils
import app.databinding.TabPagerBinding3
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.offstage.OpenMicFragment
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment
import com.brivavo.boarstar.activity.home.offstage.PunLibraryFragment

class OffstageFragment : BaseFragment() {

    /**
     * Page order must match the titles list in onViewCreated, so that title i pairs with fragment
     * i. These instances are created once per OffstageFragment and returned by the pager adapter
     * on every request.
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

        // Must keep the same length and order as fragments; the navigator takes its count from
        // this list.
        val titles = arrayListOf(
            R.string.deep_reading,
            R.string.open_mic,
            R.string.pun_library
        )

        val navigator = ge.a_2(requireContext())
        navigator.scrollPivotX = 0.65f
        navigator.adapter = object : he.a_2 {

            // Colors are resolved once per navigator adapter, not once per title view.
            private val normalColor = resources.getColor(R.color.gray_400, null)
            private val selectedColor = resources.getColor(R.color.gray_900, null)
            private val indicatorColor = resources.getColor(R.color.purple_500, null)

            override fun a(): Int = titles.size

            override fun b(context: Context): he.c_2 {
                val indicator = ie.a_2(context)
                indicator.mode = 2
                // Each result is converted by DimensionUtils and then truncated toward zero by
                // toInt().
                indicator.lineHeight = DimensionUtils.applyDimension(1, 3).toInt()
                indicator.lineWidth = DimensionUtils.applyDimension(1, 16).toInt()
                indicator.roundRadius = DimensionUtils.applyDimension(1, 2).toInt()
                indicator.yOffset = 0f
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2f)
                indicator.setColors(indicatorColor)
                return indicator
            }

            override fun c(context: Context, index: Int): he.d_2 {
                val title = me.a_2(context)
                title.setText(titles[index])
                title.normalColor = normalColor
                title.selectedColor = selectedColor
                title.includeFontPadding = false
                // Tapping title i moves the pager to page i, which relies on titles and fragments
                // sharing order.
                title.setOnClickListener {
                    fragmentBinding.viewPager.currentItem = index
                }
                return title
            }
        }
        fragmentBinding.magicIndicator.navigator = navigator

        fragmentBinding.viewPager.adapter = object : e0_2(childFragmentManager, 1) {
            // The page count comes from fragments, while the navigator counts titles, so the two
            // lists must stay equal in length.
            override fun c(): Int = fragments.size
            override fun k(position: Int): Fragment = fragments[position]
        }
        ee.d_2.a(fragmentBinding.magicIndicator, fragmentBinding.viewPager)
        // Starts on the first page, which is also the first title.
        fragmentBinding.viewPager.currentItem = 0
    }

}
