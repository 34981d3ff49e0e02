/*
 * Shows a two-page pager of actor lists under a tab strip, plus a district label that is updated
 * from a picker's result. The tab navigator and the pager adapter both take their count from the
 * same lazy two-item list. ViewPager2Helper ties tab selection and page scrolling together. A
 * newly returned district replaces the label text and is posted on the default EventBus, so the
 * change reaches subscribers through the bus rather than being pushed into the pages. The binding
 * is only usable once onViewCreated has run.
 */
package com.brivavo.boarstar.activity.stage.club

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.click.BaseFragment
import app.util.AppUtils
import app.club.ActorsFragment
import app.club.FollowedActorsFragment
import app.club.InvitationClickListener
import app.club.InvitationFragmentArgs
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.District
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.databinding.InvitationBinding
import member.ActorTabClickListener
import net.lucode.hackware.magicindicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus

class InvitationFragment : BaseFragment() {
    /**
     * Set in onViewCreated and written to by onActivityResult, so that path needs the view to
     * exist first.
     */
    private lateinit var binding: InvitationBinding

    /**
     * The last district accepted from the picker, null until one arrives; it is used to drop
     * repeat picks of the same id.
     */
    var selectedDistrict: District? = null

    private val navArgs by navArgs<InvitationFragmentArgs>()

    /**
     * Public getter over the private delegate, so code handed this fragment can read the
     * navigation arguments.
     */
    val args get() = navArgs

    /**
     * Built on first access, and both pages get the same Bundle instance carrying the performance
     * argument. Within this class only its size is read, giving a tab count and page count of 2.
     */
    private val fragments by lazy {
        val bundle = bundleOf("performance" to args.performance)

        arrayListOf(
            ActorsFragment().apply {
                arguments = bundle
            },
            FollowedActorsFragment().apply {
                arguments = bundle
            }
        )
    }

    /**
     * Null unless set from outside; InvitationShareCallback sends nothing while it is null.
     */
    var wxApi: IWXAPI? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only the district-picker request is handled here; every other request code goes to
            // the superclass.
            PICK_DISTRICT_REQUEST_CODE -> {
                val district = data?.extras?.getParcelable<District>("BS_EXTRA_1")
                // A pick is accepted when it is non-null and either nothing was chosen yet or its
                // id differs, e.g. current id 5 and returned id 5 changes nothing and posts no
                // event.
                if (district != null && (selectedDistrict == null || district.id != selectedDistrict!!.id)) {
                    selectedDistrict = district
                    binding.primaryText.text = district.name
                    // Posting the District object lets any EventBus subscriber for that type react
                    // to the new choice.
                    EventBus.getDefault().post(district)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_invitation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind returns null when the view is not a data-binding layout, and the !! turns that into
        // an exception.
        binding = DataBindingUtil.bind<InvitationBinding>(view)!!

        // The three clickable views share one listener class, told apart by the index 0, 1 or 2.
        binding.primaryText.setOnClickListener(InvitationClickListener(this, 0))

        binding.secondaryText.setOnClickListener(InvitationClickListener(this, 1))

        // getTitleView indexes this array by position modulo its size, so it needs at least one
        // entry.
        val titles = requireContext().resources.getStringArray(R.array.actor_type)
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {

            // These colors are resolved once, when this adapter object is created, and are reused
            // for every title view.
            val normalColor = resources.getColor(R.color.gray_400, null)

            val selectedColor = resources.getColor(R.color.gray_900, null)

            val indicatorColor = resources.getColor(R.color.purple_500, null)

            // Reading the size triggers the lazy fragments list, so there are two tabs.
            override fun getCount(): Int = fragments.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(2)
                // Each converted size is truncated to a whole number by toInt before going back to
                // float, e.g. 8.25 becomes 8f.
                indicator.setLineHeight(
                    AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f).toInt().toFloat()
                )
                indicator.setLineWidth(
                    AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f).toInt().toFloat()
                )
                indicator.setRoundRadius(
                    AppUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f).toInt().toFloat()
                )
                indicator.setYOffset(0f)
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                indicator.setColors(indicatorColor)
                return indicator
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    // With two titles, position 0 maps to index 0 and position 1 to index 1; a
                    // shorter array would wrap and repeat labels.
                    val index = position % titles.size
                    text = titles[index]
                    setNormalColor(normalColor)
                    setSelectedColor(selectedColor)
                    setIncludeFontPadding(false)
                    // The listener gets the tab's position, not the wrapped title index.
                    setOnClickListener(ActorTabClickListener(this@InvitationFragment, position))
                }
            }
        })
        binding.indicator.navigator = commonNavigator

        // Passing this fragment ties the pages to its child fragment manager and lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int = fragments.size

            // Builds a new page each time, with the same arguments as the lazy list.
            override fun createFragment(position: Int): Fragment {
                // Position 0 gives the actors page; any other position gives the followed page.
                val page: Fragment = if (position == 0) ActorsFragment() else FollowedActorsFragment()
                page.arguments = bundleOf("performance" to args.performance)
                return page
            }
        }

        // keep the indicator in step with the pager
        ViewPager2Helper.bind(binding.indicator, binding.viewPager)

        binding.cardView.setOnClickListener(InvitationClickListener(this, 2))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Must match the request code used to start the district picker, or onActivityResult
         * passes the result to the superclass.
         */
        private const val PICK_DISTRICT_REQUEST_CODE = 1
    }
}
