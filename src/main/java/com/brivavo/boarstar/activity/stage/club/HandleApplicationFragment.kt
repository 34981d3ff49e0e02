/*
 * Shows a pull-to-refresh list of applications for one performance and lets the user act on each
 * one. onViewCreated builds a ParticipantListViewModel from the navigation argument performanceId
 * and binds it to the layout. It then attaches a RecyclerView adapter whose rows get click
 * listeners built with this fragment, and hands the view model to RefreshListener. RefreshListener
 * pages through ServiceHubRepository with the "apply" filter, replacing items on refresh and
 * appending them on load more. onAgree updates a row's views first and then sends the accept
 * request.
 */
package com.brivavo.boarstar.activity.stage.club

import app.adapter.BindingAdapter
import adapter.BindingViewHolder
import recycler.ItemList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.navArgs
import app.click.BaseFragment
import app.click.ItemClickListener
import app.club.HandleApplicationClickListener
import app.club.HandleApplicationFragmentArgs
import app.club.ParticipantListViewModel
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.brivavo.boarstar.data.Empty
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Participant
import com.brivavo.boarstar.data.StageSeekerListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.ParticipantItemBaseBinding
import app.databinding.RefreshLayoutBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class HandleApplicationFragment : BaseFragment() {
    /**
     * Supplies performanceId for every request and state, which decides whether rows show their
     * action buttons.
     */
    val args by navArgs<HandleApplicationFragmentArgs>()

    private lateinit var binding: RefreshLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates here; onViewCreated attaches the data binding to this view with
        // bind(view).
        return inflater.inflate(R.layout.refresh_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RefreshLayoutBinding.bind(view)

        // The view model is created again on every view creation rather than kept across view
        // recreation.
        val vm = ParticipantListViewModel(args.performanceId)
        vm.emptyTextRes.set(R.string.empty_application)
        // Set before any refresh runs, because RefreshListener builds its LifecycleDistributor
        // from vm.lifecycleOwner.
        vm.lifecycleOwner = viewLifecycleOwner
        binding.adapter = vm

        binding.recyclerView.adapter = object : BindingAdapter<Participant>(ItemList()) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<ParticipantItemBaseBinding>(
                    layoutInflater, R.layout.stage_applition_item, parent, false
                )

                // Decided once per view holder: with args.state 2 every row keeps its action
                // group, and with any other value, such as 3, every row hides it.
                binding.groupActions.isGone = args.state != 2
                return BindingViewHolder(binding.root)
            }

            override fun bindItem(binding: ViewDataBinding, item: Participant) {
                val bd = binding as ParticipantItemBaseBinding
                val participant = item
                bd.setParticipant(participant)

                // Both buttons get the same three values in a different order, so each button
                // reaches a different HandleApplicationClickListener constructor.
                bd.btnPrimary.setOnClickListener(
                    HandleApplicationClickListener(this@HandleApplicationFragment, bd, participant)
                )

                bd.btnSecondary.setOnClickListener(
                    HandleApplicationClickListener(participant, bd, this@HandleApplicationFragment)
                )

                bd.root.setOnClickListener(
                    ItemClickListener(this@HandleApplicationFragment, participant)
                )
            }
        }

        // Adds a divider decoration between rows, with its size and color taken from resources
        // through the context.
        val builder = requireContext().dividerBuilder()
        builder.size(2, 0)
        builder.color(requireContext().getColor(R.color.gray_50))
        builder.build().addTo(binding.recyclerView)

        binding.refreshLayout.setOnRefreshLoadMoreListener(RefreshListener(vm))

        // Only an empty list triggers autoRefresh, which ends up calling
        // RefreshListener.onRefresh.
        if (vm.items.size == 0) binding.refreshLayout.autoRefresh()
    }

    /**
     * Returns the action that accepts the participant's application.
     */
    fun onAgree(binding: ParticipantItemBaseBinding, participant: Participant): () -> Unit = {
        // 3: the application has been accepted
        participant.state = 3

        binding.infoText.setText(R.string.agreed)
        binding.infoText.setTextColor(requireContext().getColor(R.color.gray_900))
        binding.infoText.isVisible = true
        binding.groupActions.isGone = true

        val ld = LifecycleDistributor(viewLifecycleOwner)

        val repository = ServiceHubRepository.getInstance()
        repository.acceptActor(ld, args.performanceId, participant.user!!.id) {
            // The observer has no callbacks, so the request's result does not change the row,
            // which was already updated above.
            CallbackMaybeObserver()
        }
    }

    /**
     * Returns the factory of the observer for the reject request.
     */
    fun onReject(): () -> CallbackMaybeObserver<Empty> = { CallbackMaybeObserver() }

    /**
     * Connects the refresh layout's gestures to repository calls and passes the view model's
     * refreshing and loadingMore values to each observer.
     */
    class RefreshListener(
        private val vm: ParticipantListViewModel
    ) : OnRefreshLoadMoreListener {
        // loads the applications following the last loaded participant
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // Ties the request to the lifecycle owner that onViewCreated stored on the view model.
            val ld = LifecycleDistributor(vm.lifecycleOwner)
            // Uses the last item's sortId as the paging cursor, which is null when the list has no
            // items.
            ServiceHubRepository.getInstance().performanceActors(
                ld,
                vm.performanceId,
                "apply",
                vm.lastItem()?.sortId
            ) {
                // Null actors add nothing, and unlike onRefresh this path never calls
                // vm.onDataChanged.
                CallbackMaybeObserver<StageSeekerListResponse>(vm.loadingMore).apply {
                    setSuccessCallback { response ->
                        response.actors?.also(vm.items::addAll)
                    }
                }
            }
        }

        // reloads the applications from the first page
        override fun onRefresh(refreshLayout: RefreshLayout) {
            val ld = LifecycleDistributor(vm.lifecycleOwner)
            // Passes a fixed empty cursor where onLoadMore passes a sortId, so the list restarts
            // from the first page.
            ServiceHubRepository.getInstance().performanceActors(
                ld, vm.performanceId, "apply", ""
            ) {
                CallbackMaybeObserver<StageSeekerListResponse>(vm.refreshing).apply {
                    setSuccessCallback { response ->
                        response.actors?.let {
                            // The list is replaced only when actors is non-null; a null actors
                            // keeps the old items.
                            vm.items.clear()
                            vm.items.addAll(it)
                        }
                        vm.onDataChanged()
                    }

                    setCompleteCallback {
                        // Called from both the success and complete callbacks, so a refresh that
                        // succeeds and then completes notifies twice.
                        vm.onDataChanged()
                    }
                }
            }
        }
    }
}
