/*
 * Lists a performance's participants, then its alternates, so a user can remove them. Both lists
 * come from the navigation argument; each row's avatar gets a RemoveActorClickListener with the
 * fragment, the adapter, the row index, a lifecycle-bound distributor and the item. A tap
 * elsewhere on the row goes to ItemClickListener.
 */
package com.brivavo.boarstar.activity.stage.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.dividerBuilder

import app.click.BaseFragment
import app.click.ItemClickListener
import app.club.RemoveActorClickListener
import app.club.RemoveActorFragmentArgs
import app.databinding.ParticipantBinding
import app.databinding.RefreshLayoutBinding

import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Participant

import rx.LifecycleDistributor

import adapter.BindingAdapter2
import adapter.BindingViewHolder

class RemoveActorFragment : BaseFragment() {
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    val args: RemoveActorFragmentArgs by navArgs()

    /**
     * Set in onViewCreated from the inflated refresh_layout.
     */
    lateinit var binding: RefreshLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.refresh_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RefreshLayoutBinding.bind(view)
        // One distributor is tied to the view lifecycle and shared by every row's remove listener.
        val distributor = LifecycleDistributor(viewLifecycleOwner)
        val adapter =
            object : BindingAdapter2<Participant>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    val binding: ParticipantBinding =
                        DataBindingUtil.inflate(layoutInflater, R.layout.confirmed_actor_item, parent, false)
                    return BindingViewHolder(binding.root)
                }

                override fun onBindItem(
                    holder: BindingViewHolder,
                    item: Participant,
                    index: Int
                ) {
                    val itemBinding = holder.binding as ParticipantBinding
                    itemBinding.setParticipant(item)
                    // Inside the adapter object, this is the adapter itself, and index is the
                    // position at bind time, refreshed whenever the row is bound again.
                    itemBinding.avatar.setOnClickListener(
                        RemoveActorClickListener(
                            this@RemoveActorFragment, this, index,
                            distributor, item
                        )
                    )
                    itemBinding.root.setOnClickListener(
                        ItemClickListener(this@RemoveActorFragment, item)
                    )
                }
            }
        // participant must not be null or the !! throws; alternates go after it, so with 3
        // participants and 2 alternates the alternates sit at indices 3 and 4.
        adapter.addAll(args.performance.participant!!)
        val alternate: List<Participant>? = args.performance.alternateParticipant
        // A null or empty alternate list adds nothing.
        if (null != alternate && alternate.isNotEmpty()) {
            adapter.addAll(args.performance.alternateParticipant!!)
        }
        binding.recyclerView.adapter = adapter
        // Same 2-wide gray_50 dividers as the map list, with no insets.
        val builder = requireContext().dividerBuilder()
        builder.size(2, 0)
        builder.color(requireContext().getColor(R.color.gray_50))
        val divider = builder.build()
        divider.addTo(binding.recyclerView)
    }
}
