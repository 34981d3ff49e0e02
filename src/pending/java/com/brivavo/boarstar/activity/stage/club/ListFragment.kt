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
import click.applyDimension
import app.clicks.ClickDispatcher
import club.ArchivedStagesFragment
import club.ClubStageTabFragment
import club.ClubStagesFragment
import com.brivavo.boarstar.R
import app.ui.indicator.MagicIndicatorPageListener
import member.ActorTabClickListener
import viewbinding.FragmentScheduleBinding

/**
 * Two tabs of club stages, ClubStagesFragment and ArchivedStagesFragment, in a ViewPager2 with a
 * tab indicator. This screen also shows the create button.
 */
class ListFragment : BaseFragment() {
    private lateinit var binding: FragmentScheduleBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_actor_stages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentScheduleBinding.bind(view)

        // The create button is made visible here, and its clicks go to ClickDispatcher at the end
        // of onViewCreated.
        binding.btnCreate.visibility = View.VISIBLE

        val titles = requireContext().resources.getStringArray(R.array.club_stage_state)

        // Page order must match the order of R.array.club_stage_state. Position i gets the title
        // titles[i % titles.size].
        val fragments = arrayListOf<ClubStageTabFragment>(
            ClubStagesFragment(),
            ArchivedStagesFragment()
        )

        val commonNavigator = ge.a_2(requireContext())
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.setAdapter(object : he.a_2() {

            private val normalColor = resources.getColor(R.color.gray_400, null)

            private val selectedColor = resources.getColor(R.color.gray_900, null)

            private val indicatorColor = resources.getColor(R.color.purple_500, null)

            override fun a(): Int = fragments.size

            override fun b(context: Context): he.c_2 {
                val indicator = ie.a_2(context)
                indicator.setMode(2)
                indicator.setLineHeight(
                    applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3).toInt().toFloat()
                )
                // 40 dp is truncated to whole pixels. For example, at density 2.75 it gives 110
                // px.
                indicator.setLineWidth(
                    applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40).toInt().toFloat()
                )
                indicator.setRoundRadius(
                    applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2).toInt().toFloat()
                )
                indicator.setYOffset(0.0f)
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                indicator.setColors(indicatorColor)
                return indicator
            }

            override fun c(context: Context, position: Int): he.d_2 {
                // The modulo keeps the index inside titles. With 2 tabs and 2 titles it equals
                // position. titles must not be empty.
                val index = position % titles.size
                return me.a_2(context).apply {
                    text = titles[index]
                    setNormalColor(normalColor)
                    setSelectedColor(selectedColor)
                    setIncludeFontPadding(false)
                    setOnClickListener(ActorTabClickListener(this@ListFragment, position))
                }
            }
        })
        binding.indicator.navigator = commonNavigator

        binding.viewPager2.adapter = PagerAdapter(fragments, this)
        // keep the indicator in step with the pager
        binding.viewPager2.registerOnPageChangeCallback(MagicIndicatorPageListener(binding.indicator))

        binding.btnCreate.setOnClickListener(ClickDispatcher(this))
    }

    /**
     * Serves the fragment instances held in the list instead of creating new ones. The item count
     * always equals the list size.
     */
    private class PagerAdapter(
        private val fragments: ArrayList<ClubStageTabFragment>,
        fragment: ListFragment
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position] as Fragment
    }
}
