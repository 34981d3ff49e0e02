/*
 * Shows a banner carousel above two tabbed list pages, one for actors and one for clubs, and lets
 * the user pick a district that filters both pages. onCreateView inflates the layout.
 * onViewCreated links the host activity's title to CityActivity, builds the banner pager with its
 * dot indicator, loads banners, and sets up the tab strip and the page pager. The chosen district
 * comes back through onActivityResult, is kept in selectedDistrict, and updateRegion passes its id
 * to every child page's view model. The banners and fragments lists are fields, so they outlive a
 * rebuilt view for as long as this fragment instance lives.
 */
package com.brivavo.boarstar.activity.home.club

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.brivavo.boarstar.R
import app.click.BaseFragment
import app.click.ItemClickListener
import com.brivavo.boarstar.activity.CityActivity
import com.brivavo.boarstar.activity.home.HomeActivity
import recycler.BindingViewHolder2
import com.brivavo.boarstar.data.Banner
import com.brivavo.boarstar.data.District
import app.databinding.BannerItemBinding
import app.databinding.IndicatorPagerBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import com.brivavo.boarstar.repository.ServiceHubRepository

import androidx.fragment.app.FragmentPagerAdapter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ClubFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that.
     */
    private lateinit var binding: IndicatorPagerBinding

    /**
     * Stays null until CityActivity returns a district, and onViewCreated applies it again so a
     * rebuilt view shows the same title and filter.
     */
    private var selectedDistrict: District? = null

    /**
     * Kept across view rebuilds, and onViewCreated only fetches from the network while this list
     * is empty.
     */
    private val banners = arrayListOf<Banner>()

    /**
     * Page order matches the titles list in onViewCreated: index 0 is actors and index 1 is clubs,
     * each told its type through the "BS_EXTRA_1" argument.
     */
    private val fragments: List<ActorFragment> = arrayListOf(
        ActorFragment().apply {
            arguments = Bundle().apply { putString("BS_EXTRA_1", "actors") }
        },
        ActorFragment().apply {
            arguments = Bundle().apply { putString("BS_EXTRA_1", "clubs") }
        }
    )

    /**
     * A null district returns at once, so the title and pages keep whatever they showed before.
     */
    private fun updateRegion(district: District?) {
        if (district == null) return
        (requireActivity() as HomeActivity).binding.titleView.text = district.name

        // districtId is set on every page before refreshing. The visible page refreshes through
        // its refresh header, and the other pages reload directly with their own type.
        for ((i, fragment) in fragments.withIndex()) {
            val showUi = i == binding.viewPager.currentItem
            // Set before the refresh call so the reload already uses the new id.
            fragment.viewModel.selectedId = district.id
            if (showUi) fragment.binding.refreshLayout.autoRefresh()
            else fragment.viewModel.refresh(fragment.type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // On first creation this is null and does nothing. After the view is rebuilt, it shows the
        // saved district again.
        updateRegion(selectedDistrict)

        (requireActivity() as HomeActivity).binding.titleView.setOnClickListener {
            val intent = Intent(context, CityActivity::class.java)
            // The current district is sent only when one is known, so CityActivity gets no extras
            // on the first pick.
            if (selectedDistrict != null) {
                val extras = Bundle()
                extras.putParcelable("BS_EXTRA_1", selectedDistrict)
                intent.putExtras(extras)
            }
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent, 1)
        }

        val adapter = object : RecyclerView.Adapter<BindingViewHolder2<BannerItemBinding>>() {
            override fun getItemCount(): Int {
                return banners.size
            }

            override fun onBindViewHolder(holder: BindingViewHolder2<BannerItemBinding>, position: Int) {
                val banner = banners[position]
                holder.binding.apply {
                    setBanner(banner)
                    // The click is handled by ItemClickListener with the bound banner and this
                    // fragment.
                    root.setOnClickListener(ItemClickListener(banner, this@ClubFragment))
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2<BannerItemBinding> {
                val binding = DataBindingUtil.inflate<BannerItemBinding>(
                    layoutInflater, R.layout.banner_item, parent, false
                )
                return BindingViewHolder2(binding)
            }

        }
        binding.viewPager2.adapter = adapter

        val circleNavigator = CircleNavigator(requireContext())
        circleNavigator.setNormalCircleColor(Color.parseColor("#B3B3B3"))
        circleNavigator.setSelectedCircleColor(Color.parseColor("#FFFFFF"))
        binding.secondaryIndicator.navigator = circleNavigator

        // notifyDataSetChanged fires onChanged, so this keeps the number of dots equal to the
        // number of banners.
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                circleNavigator.setCircleCount(banners.size)
                circleNavigator.notifyDataSetChanged()
                circleNavigator.requestLayout()
            }
        }
        // Registered before the fetch below, so the first notifyDataSetChanged already resizes the
        // dot indicator.
        adapter.registerAdapterDataObserver(observer)

        // Forward banner pager events to the circle indicator
        binding.viewPager2.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    binding.secondaryIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    // The modulo folds the pager position into a dot index. For example, with 3
                    // banners, position 4 maps to dot 1.
                    binding.secondaryIndicator.onPageScrolled(
                        position % banners.size, positionOffset, positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    binding.secondaryIndicator.onPageSelected(position % banners.size)
                }

            })

        // The first view fetches banners. A rebuilt view reuses the banners it already has and
        // shows them at once.
        if (banners.size == 0) {
            val distribute = LifecycleDistributor(viewLifecycleOwner, null, 1, null, null)
            ServiceHubRepository.getInstance().banner(distribute, 2) {
                CallbackMaybeObserver<List<Banner>>().apply {
                    setSuccessCallback { response ->
                        if (response.isNotEmpty()) {
                            banners.addAll(response)
                            adapter.notifyDataSetChanged()
                            binding.container.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else {
            // Banners are already in memory, so they are rebound and the container is shown
            // without a request.
            adapter.notifyDataSetChanged()
            binding.container.visibility = View.VISIBLE
        }

        val titles = arrayListOf(R.string.actor, R.string.club)
        val adapter1 = object : CommonNavigatorAdapter() {

            // The colours are read once, when this adapter object is built, and are shared by
            // every tab and the indicator.
            private val normalColor = resources.getColor(R.color.color_text, null)
            private val selectedColor = resources.getColor(R.color.color_text_primary, null)
            private val indicatorColor = resources.getColor(R.color.color_app_primary, null)

            override fun getCount() = titles.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                // Dip sizes are converted with the system display metrics and cut to whole pixels.
                // For example, 3dp at density 2.75 gives 8.25, which is stored as 8.
                indicator.setLineHeight(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
                indicator.setLineWidth(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
                indicator.setRoundRadius(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
                indicator.setYOffset(0f)
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                indicator.setColors(indicatorColor)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tab = ColorTransitionPagerTitleView(context)
                tab.setText(titles[index])
                tab.setNormalColor(normalColor)
                tab.setSelectedColor(selectedColor)
                // Tapping a tab moves the lower pager to that page. ViewPagerHelper then keeps the
                // tab strip in step.
                tab.setOnClickListener { binding.viewPager.currentItem = index }
                tab.setIncludeFontPadding(false)
                return tab
            }
        }
        val commonNavigator = CommonNavigator(requireContext())
        // Sets where the selected tab settles when the strip scrolls: 0.65 of the navigator's
        // width.
        commonNavigator.scrollPivotX = 0.65F
        commonNavigator.adapter = adapter1
        binding.indicator.navigator = commonNavigator

        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed. getItem returns the same two instances held in fragments.
        val adapter2 = object : FragmentPagerAdapter(childFragmentManager, 1) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        binding.viewPager.adapter = adapter2

        // Sends lower pager scroll and selection events to the tab strip, so its indicator line
        // follows swipes.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)

    }

    @Suppress("Deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the CityActivity request is handled here. Other codes, such as the picker's 10, are
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val district =
                if (data != null && data.extras != null) {
                    data.extras!!.getParcelable<District>("BS_EXTRA_1")
                }
                else null
            selectedDistrict = district
            updateRegion(district)
        }
    }

    /** Opens the image picker for one image (app/feed/ResultCallback calls it once permission is granted). */
    fun openPicker() {
        // Opens the picker for a single image. The result comes back under request code 10.
        Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(1).theme(R.style.Matisse_Dracula).forResult(10)
    }

    companion object {
        const val CODE = 0
    }
}
