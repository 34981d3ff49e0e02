/*
 * Presents one gag from the activity's launch intent as a transition sheet, then leaves for the
 * home screen. onAttach reads the gag before onCreateView fills in its date parts, content, source
 * and slogan. A back press and the end of the countdown both call navigateHome, which starts
 * HomeActivity and finishes the hosting activity.
 */
package com.brivavo.boarstar.activity.gag

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.HomeActivity
import com.brivavo.boarstar.data.Gag
import app.click.ItemClickListener
import app.clicks.ClickDispatcher
import app.databinding.ActionSheetBaseBinding
import app.util.AppUtils
import java.util.Calendar

class GagTransitionFragment : BaseFragment() {
    private lateinit var binding: ActionSheetBaseBinding
    /**
     * Null when the intent has no "BS_EXTRA_1" parcelable. The gag fields and primary button then
     * stay as inflated, while the countdown still runs.
     */
    private var gag: Gag? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gag = requireActivity().intent.extras?.getParcelable("BS_EXTRA_1")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().onBackPressedDispatcher
            .addCallback(
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        navigateHome()
                    }
                })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gag_transition, container, false)

        gag?.let {
            // Fields by layout id: timeText = txt_month, subtitleText = txt_day, dateText =
            // txt_day_week, titleText = txt_content, secondaryButton = button.
            val calendar = AppUtils.parseTimestamp(it.date, "yyyyMMdd")
            binding.timeText.text = "/%d".format(calendar.get(Calendar.MONTH) + 1)
            binding.subtitleText.text = "%d".format(calendar.get(Calendar.DAY_OF_MONTH))
            binding.dateText.text = AppUtils.formatDate(calendar.time, "E")
            binding.titleText.text = it.content
            binding.priceText.text = it.source
            binding.addressText.text = it.slogan
            binding.primaryButton.setOnClickListener(ItemClickListener(this, it))
        }

        // Leaves for the home screen after four seconds.
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The value shown is the whole seconds left, rounded up: 3999 ms gives 4 and 1999
                // ms gives 2.
                binding.secondaryButton.text =
                    getString(R.string.format_roll_eyes, millisUntilFinished.div(1000) + 1)
            }

            override fun onFinish() {
                navigateHome()
            }
        }.start()

        binding.secondaryButton.setOnClickListener(ClickDispatcher(this))

        return binding.root
    }

    @JvmField
    var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from calling navigateHome after the fragment is
        // gone.
        countDownTimer?.cancel()
    }

    fun navigateHome() {
        HomeActivity.start(requireContext())
        // Finishing removes this screen from the task, so returning from home does not show it
        // again.
        requireActivity().finish()
    }

    companion object {
        const val DEFAULT_TRANSITION_TYPE: Int = 0
    }
}
