/*
 * Shows a single performance's page, loading it by id through the repository into a
 * LandingViewModel that is bound to the layout. Setup in onViewCreated runs in a fixed order. The
 * WeChat API is created, then the binding and view model are wired, then the distributor is tied
 * to this fragment's lifecycle, and only then is the load started with it. A cancelled performance
 * shows a toast and leaves the screen instead of filling the view model.
 */
package com.brivavo.boarstar.activity.stage.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.club.LandingForCreatorHost
import app.club.LandingClubClickListener
import app.club.LandingViewModel
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.PerformanceContentBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class LandingForClubFragment : LandingForCreatorHost() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: PerformanceContentBinding

    private fun initWxApi() {
        // Stores the API in the inherited wxApi, which LandingShareCallback reads; it runs first
        // in onViewCreated, before any click listener is attached.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_performance_club_view_landing,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initWxApi()

        binding = PerformanceContentBinding.bind(view)

        // The view model is scoped to this fragment, so it survives configuration changes for as
        // long as the fragment does.
        viewModel = ViewModelProvider(this).get(LandingViewModel::class.java)

        binding.viewModel = viewModel

        // Must be created before landingStage below, which receives it.
        distributor = LifecycleDistributor(this)

        binding.performanceCommon.landingView.setOnClickListener(LandingClubClickListener(this, 0))

        binding.performanceCommon.shareView.setOnClickListener(clickListener)

        binding.performanceCommon.inviteView.setOnClickListener(LandingClubClickListener(this, 1))

        val repository = ServiceHubRepository.getInstance()

        // performanceId, clickListener and distributor come from LandingForCreatorHost; the
        // observer built in this lambda sets only a success callback.
        repository.landingStage(distributor, performanceId) {
            CallbackMaybeObserver<Performance>().apply {
                setSuccessCallback {
                    // status 3: the performance has been cancelled
                    if (it.status == 3) {
                        // toast message
                        showToast("该演出已被取消, 无法查看")

                        // jump to previous fragment
                        findNavController().popBackStack()
                    } else {
                        // Non-cancelled results replace the view model's performance, which the
                        // layout sees through binding.viewModel.
                        viewModel.performance.set(it)
                    }
                }
            }
        }
    }
}
