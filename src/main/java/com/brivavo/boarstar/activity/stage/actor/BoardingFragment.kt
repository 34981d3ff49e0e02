/*
 * Loads one performance by the id passed in navigation arguments and sends the user to a screen
 * matching its state. On attach it clears the activity-scoped ParticipantViewModel; once the view
 * exists it asks the repository for the performance, passing a lambda that builds the observer.
 * The success callback either pops back for a cancelled show, or a completed one the user has not
 * joined, or fills the shared view model before navigating. Later fragments of the same activity
 * can then read it.
 */
package com.brivavo.boarstar.activity.stage.actor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.stage.BoardingFragmentArgs
import app.stage.ParticipantViewModel

class BoardingFragment : BaseFragment() {

    /**
     * Supplies performanceId, the only argument read here.
     */
    private val navArgs: BoardingFragmentArgs by navArgs()

    /**
     * Set in onViewCreated, so it must not be used before the view exists.
     */
    private lateinit var distribute: LifecycleDistributor

    private lateinit var viewModel: ParticipantViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Scoped to the activity, so the same instance is shared with the other fragments of this
        // activity and outlives this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(ParticipantViewModel::class.java)
        // Reset on every attach because the shared model outlives this fragment; without it,
        // participants and candidates would be appended after those of a previously viewed
        // performance.
        viewModel.performance.set(null)
        viewModel.participants.clear()
        viewModel.candidates.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stage_boarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the load is tied to the view's lifecycle rather than the
        // fragment's; it must exist before landingStage is called.
        distribute = LifecycleDistributor(viewLifecycleOwner)

        // The trailing lambda builds and returns a new observer with both callbacks set.
        ServiceHubRepository.getInstance()
            .landingStage(distribute, navArgs.performanceId) {
                val observer = CallbackMaybeObserver<Performance>()
                observer.setSuccessCallback {
                    // Status 3 (cancelled) always leaves; status 4 (completed) leaves unless
                    // joinState is 5 (joined). For example, status 4 with joinState 5 falls
                    // through to the else branch and is shown.
                    if (it.status == /* 已取消 */3) {
                        showToast("该演出已被取消, 无法查看")
                        findNavController().popBackStack()
                    } else if (it.status == /* 已完成 */4 && it.joinState != /* 已加入 */5) {
                        showToast("该演出已完成, 无法查看")
                        findNavController().popBackStack()
                    } else {
                        // The performance and both lists are filled before navigating, so the
                        // destination sees complete data.
                        viewModel.performance.set(it)
                        // isNullOrEmpty skips null or empty lists, and the smart cast lets addAll
                        // take the list as non-null.
                        if (!it.participant.isNullOrEmpty()) {
                            viewModel.participants.addAll(it.participant)
                        }
                        if (!it.alternateParticipant.isNullOrEmpty()) {
                            viewModel.candidates.addAll(it.alternateParticipant)
                        }
                        // Each join state picks one of two routes depending on whether type is 2
                        // (open mic). For example, joinState 2 with type 2 goes to
                        // boarding_to_be_invited_open_mic, and any state other than 1, 2 or 5
                        // takes the open-mic or default route.
                        when (it.joinState) {
                            /* 申请中 */1 -> {
                                if (it.type == /* 开放麦 */2) {
                                    findNavController().navigate(R.id.boarding_to_applying_open_mic, null)
                                } else {
                                    findNavController().navigate(R.id.boarding_to_applying, null)
                                }
                            }
                            /* 已获邀 */2 -> {
                                if (it.type == /* 开放麦 */2) {
                                    findNavController().navigate(R.id.boarding_to_be_invited_open_mic, null)
                                } else {
                                    findNavController().navigate(R.id.boarding_to_be_invited, null)
                                }
                            }
                            /* 已加入 */5 -> {
                                if (it.type == /* 开放麦 */2) {
                                    findNavController().navigate(R.id.boarding_to_joined_open_mic, null)
                                } else {
                                    findNavController().navigate(R.id.boarding_to_joined, null)
                                }
                            }
                            else -> {
                                if (it.type == /* 开放麦 */2) {
                                    findNavController().navigate(R.id.boarding_to_open_mic, null)
                                } else {
                                    findNavController().navigate(R.id.boarding_to_default, null)
                                }
                            }
                        }
                    }
                }
                // On a load error it returns to the previous screen without showing a message.
                observer.setErrorCallback {
                    findNavController().popBackStack()
                }
                observer
            }
    }
}
