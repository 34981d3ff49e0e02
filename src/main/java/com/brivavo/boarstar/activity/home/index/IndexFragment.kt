/*
 * Builds the home index screen: a banner carousel with a dot indicator at the top, and a three-tab
 * pager with a title strip below it. Banner data arrives asynchronously from the repository and is
 * appended to a list shared with the banner adapter; a full data-set notification then resizes the
 * dot indicator. Page events from the ViewPager2 carousel are relayed by hand to the top
 * indicator, while the tab strip is tied to the classic ViewPager through ViewPagerHelper. The
 * view model comes from the activity's scope, so it is shared with anything else scoped to that
 * activity.
 */
package com.brivavo.boarstar.activity.home.index

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import recycler.BindingViewHolder2
import app.click.BaseFragment
import app.util.AppUtils
import app.click.ItemClickListener
import app.databinding.BannerItemBinding
import app.databinding.TabPagerBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.state.StateViewModel
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.offstage.ExerciseFragment
import com.brivavo.boarstar.data.Banner
import com.brivavo.boarstar.repository.ServiceHubRepository
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class IndexFragment : BaseFragment() {

    private lateinit var binding: TabPagerBinding
    private lateinit var homeViewModel: StateViewModel

    /**
     * Stored on the fragment instance, not the view, so it survives when onViewCreated runs again
     * on the same instance. In that case the lower pager is not forced back to the middle tab.
     */
    private var initialized = false

    /**
     * Created once per IndexFragment, and the pager adapter hands out these same instances. Their
     * order must match the tab titles built in onViewCreated.
     */
    private val fragments = arrayListOf(FollowFragment(), RecommendFragment(), ExerciseFragment())


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        homeViewModel = ViewModelProvider(requireActivity()).get()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index, container, false)
        binding.setTabData(homeViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // BannerAdapter holds this same list object, so anything appended here is what the adapter
        // reads. It stays empty until the banner request succeeds.
        val banners = mutableListOf<Banner>()

        val bannerAdapter = BannerAdapter(banners)
        binding.viewPager2.adapter = bannerAdapter

        val navigator = CircleNavigator(requireContext())
        navigator.setNormalCircleColor(Color.parseColor("#B3B3B3"))
        navigator.setSelectedCircleColor(Color.parseColor("#FFFFFF"))
        binding.topIndicator.setNavigator(navigator)

        // Only onChanged is overridden, so only notifyDataSetChanged updates the dot count.
        // Range-based notifications such as notifyItemInserted would leave the circle count stale.
        bannerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                navigator.setCircleCount(banners.size)
                navigator.notifyDataSetChanged()
                navigator.requestLayout()
            }
        })
        // The carousel's page events are relayed to the top indicator by hand. Positions are
        // reduced modulo the banner count, so the index passed on stays within the number of dots.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.topIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val realPosition = position % banners.size
                binding.topIndicator.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                val realPosition = position % banners.size
                binding.topIndicator.onPageSelected(realPosition)
            }
        })

        val lifecycleDistributor = LifecycleDistributor(viewLifecycleOwner)

        // The repository call receives the distributor built from viewLifecycleOwner, plus a
        // factory that returns the observer for the result.
        ServiceHubRepository.getInstance().banner(lifecycleDistributor) {
            CallbackMaybeObserver<List<Banner>>().apply {
                // On success, the results are appended to the shared list and a full notify is
                // issued. That one call refreshes the carousel and, through the observer
                // registered above, sets the dot count.
                setSuccessCallback {
                    banners.addAll(it)
                    bannerAdapter.notifyDataSetChanged()
                }
            }
        }


        // These string ids are in the same order as the fragments list, so tab index i shows title
        // i and selects page i.
        val tabs = arrayListOf(R.string.follow, R.string.recommend, R.string.exercise)
        val navigator2 = CommonNavigator(requireContext())
        navigator2.setScrollPivotX(0.65f)
        navigator2.setAdapter(object : CommonNavigatorAdapter() {

            private val normalColor = resources.getColor(R.color.gray_400, null)
            private val selectedColor = resources.getColor(R.color.gray_900, null)
            private val lineColor = resources.getColor(R.color.purple_500, null)

            override fun getCount(): Int = tabs.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.setText(tabs[index])
                titleView.setNormalColor(normalColor)
                titleView.setSelectedColor(selectedColor)

                // Tapping a title switches the lower pager to that index; the indicator follows
                // through the ViewPagerHelper binding below.
                titleView.setOnClickListener { binding.viewPager.currentItem = index }
                titleView.includeFontPadding = false
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    setMode(2)
                    setLineHeight(AppUtils.applyDimension(1, 3f))
                    setLineWidth(AppUtils.applyDimension(1, 16f))
                    setRoundRadius(AppUtils.applyDimension(1, 2f))
                    setYOffset(0f)
                    setStartInterpolator(AccelerateInterpolator())
                    setEndInterpolator(DecelerateInterpolator(2.0f))
                    setColors(lineColor)
                }
            }
        })
        binding.bottomIndicator.setNavigator(navigator2)

        // behavior 1: only the current fragment is resumed
        val adapter = object : FragmentPagerAdapter(childFragmentManager, 1) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }

        binding.viewPager.adapter = adapter

        // Keeps the bottom title strip and its line indicator in step with swipes and page changes
        // on the lower pager.
        ViewPagerHelper.bind(binding.bottomIndicator, binding.viewPager)

        // Only the first view creation for this instance opens index 1, the second entry in the
        // fragments list. Later rebuilds of the view skip this step.
        if (!initialized) {
            binding.viewPager.setCurrentItem(1)
            initialized = true
        }
    }

    /**
     * Reads the shared list by reference, so its item count grows as banners are appended. It
     * relies on the caller issuing a notify after each change.
     */
    private inner class BannerAdapter(private val banners: List<Banner>) : RecyclerView.Adapter<BindingViewHolder2<BannerItemBinding>>() {

        override fun getItemCount(): Int = banners.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2<BannerItemBinding> {
            // Inflates with the fragment's layoutInflater rather than one taken from the parent's
            // context.
            val binding = DataBindingUtil.inflate<BannerItemBinding>(layoutInflater, R.layout.banner_item, parent, false)
            return BindingViewHolder2(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder2<BannerItemBinding>, position: Int) {
            val banner = banners[position]
            holder.binding.setBanner(banner)
            // A new listener is attached on every bind, carrying the banner at this position and
            // the owning fragment.
            holder.binding.root.setOnClickListener(ItemClickListener(banner, this@IndexFragment))
        }

    }

}
