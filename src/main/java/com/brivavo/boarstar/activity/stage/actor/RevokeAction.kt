/*
 * Withdraws from the stage for the fragment's current performance. invoke calls quiteStage with
 * the fragment's distributor, the performance id and a lambda that builds the observer. On success
 * it navigates along applying_to_boarding, passing the id under "performanceId". On error it shows
 * a toast.
 */
package com.brivavo.boarstar.activity.stage.actor

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty
import rx.CallbackMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.stage.PerformanceLandingFragment

class RevokeAction(private val fragment: PerformanceLandingFragment) : () -> Unit {

    override fun invoke() {
        ServiceHubRepository.getInstance()
            .quiteStage(fragment.distributor, fragment.viewModel.performance.get()!!.id, {
                CallbackMaybeObserver<Empty>().also { observer ->
                    observer.setSuccessCallback { _ ->
                        fragment.findNavController().navigate(R.id.applying_to_boarding,
                            bundleOf("performanceId" to fragment.viewModel.performance.get()!!.id))
                    }
                    // Uses the error's message, or its toString when the message is null.
                    observer.setErrorCallback {
                        fragment.showToast(it.message ?: it.toString())
                    }
                }
            })
    }

}
