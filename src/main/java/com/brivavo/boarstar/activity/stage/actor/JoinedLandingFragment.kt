/*
 * Shows the landing screen for a performance the user has joined: a list of participants, header
 * actions, and an options menu for quitting or sharing. onCreate turns the options menu on, and
 * onCreateOptionsMenu inflates it. Choosing quit opens a confirm dialog that is given QuitAction,
 * which asks ServiceHubRepository to leave the stage; on success the fragment pops itself off the
 * navigation back stack. onViewCreated binds the layout, takes the activity-scoped view model,
 * sets listeners and the distributor, and submits the participants once.
 */
package com.brivavo.boarstar.activity.stage.actor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import app.adapter.BindingAdapter
import adapter.BindingViewHolder
import app.click.ItemClickListener
import app.databinding.ParticipantItemBaseBinding2
import app.databinding.SubHeaderBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.stage.JoinedLandingClickListener
import app.stage.ParticipantViewModel
import app.stage.PerformanceLandingFragment
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.Participant
import com.brivavo.boarstar.repository.ServiceHubRepository

class JoinedLandingFragment : PerformanceLandingFragment() {
    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Leaving succeeded, so the joined screen is popped and the previous destination shows again.
     */
    internal class QuitSuccessCallback(private val fragment: JoinedLandingFragment) :
        (Empty) -> Unit {
        override fun invoke(ignored: Empty) {
            fragment.findNavController().popBackStack()
        }
    }

    /**
     * Builds a new observer per quit request; only a success callback is set.
     */
    private class QuitObserverFactory(private val fragment: JoinedLandingFragment) :
        () -> CallbackMaybeObserver<Empty> {
        override fun invoke(): CallbackMaybeObserver<Empty> {
            val callbackObserver = CallbackMaybeObserver<Empty>()

            callbackObserver.setSuccessCallback(QuitSuccessCallback(fragment))

            return callbackObserver
        }
    }

    /**
     * Sends the current performance id; the !! throws if no performance is set in the view model.
     */
    private class QuitAction(private val fragment: JoinedLandingFragment) : () -> Unit {
        override fun invoke() {
            ServiceHubRepository.getInstance().quiteStage(
                fragment.distributor,
                fragment.viewModel.performance.get()!!.id,
                QuitObserverFactory(fragment)
            )
        }
    }

    lateinit var binding: SubHeaderBinding

    lateinit var adapter: BindingAdapter<Participant>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is not called and the quit and share items never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.stage_joined_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_performance_actor_joined_landing, container, false)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.quite) {
            // QuitAction is passed to the dialog as its action; this method itself sends nothing
            // to the repository.
            AppUtils.showConfirmDialog(
                requireContext(),
                "\u76f8\u9047\u4e0d\u6613",
                "\u786e\u5b9a\u9000\u51fa\u672c\u573a\u6f14\u51fa\u5417?",
                getString(R.string.confirm),
                getString(R.string.think_again),
                QuitAction(this)
            )
            return true
        } else {
            // Share is handled here and consumed by returning true.
            if (item.itemId == R.id.share) {
                shareContent()
                return true
            }
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item)
    }

    @Suppress("SpellCheckingInspection")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DataBindingUtil.bind<SubHeaderBinding>(view)!!

        // Scoped to the activity, so the participants and performance come from the same view
        // model instance other fragments of that activity use.
        viewModel = ViewModelProvider(requireActivity()).get(ParticipantViewModel::class.java)

        binding.setViewModel(viewModel)

        binding.subLayout.landingView.setOnClickListener(JoinedLandingClickListener(this, 0))

        binding.subLayout.inviteView.setOnClickListener(JoinedLandingClickListener(this, 1))

        binding.subLayout.shareView.setOnClickListener(shareClickListener)

        // Must exist before QuitAction runs, since the quit request is handed this distributor.
        distributor = LifecycleDistributor(this)

        // The also block attaches the adapter to the recycler view as soon as it is built.
        adapter = object : BindingAdapter<Participant>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val itemBinding = ParticipantItemBaseBinding2.inflate(layoutInflater, parent, false)
                return BindingViewHolder(itemBinding.root)
            }

            override fun bindItem(binding: ViewDataBinding, item: Participant) {
                val itemBinding = binding as ParticipantItemBaseBinding2
                itemBinding.setParticipant(item)
                // Each row's listener receives its participant together with this fragment.
                itemBinding.root.setOnClickListener(ItemClickListener(item, this@JoinedLandingFragment))
            }
        }.also { binding.recyclerView.adapter = it }

        showPerformanceTitle()

        // Submitted only when non-empty and only here, so the list shows the view model's
        // participants as they were at view creation.
        if (!viewModel.participants.isNullOrEmpty()) {
            adapter.submitList(viewModel.participants)
        }

    }
}
