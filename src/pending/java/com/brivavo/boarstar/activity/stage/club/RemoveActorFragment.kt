package com.brivavo.boarstar.activity.stage.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import app.click.BaseFragment
import app.click.ItemClickListener
import app.club.RemoveActorClickListener
import app.club.RemoveActorFragmentArgs
import app.databinding.ParticipantBinding
import app.databinding.RefreshLayoutBinding
import app.util.ArgumentsBuilder

import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Participant

import rx.LifecycleDistributor

import adapter.BindingAdapter2
import adapter.BindingViewHolder

/**
 * Lists a performance's participants, followed by its alternates. Tapping an avatar hands the row
 * to RemoveActorClickListener, and tapping the row goes to ItemClickListener.
 */
class RemoveActorFragment : BaseFragment() {
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    val args: RemoveActorFragmentArgs by navArgs()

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
        // Built on viewLifecycleOwner rather than the fragment, so each new view gets its own
        // distributor.
        val distributor = LifecycleDistributor(viewLifecycleOwner)
        val adapter =
            object : BindingAdapter2<Participant, ParticipantBinding>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerView.ViewHolder {
                    val binding: ParticipantBinding =
                        ParticipantBinding.inflate(layoutInflater, parent, false)
                    return BindingViewHolder<ParticipantBinding>(binding.root)
                }

                override fun onBindViewHolder(
                    holder: BindingViewHolder<ParticipantBinding>,
                    item: Participant,
                    index: Int
                ) {
                    holder.binding.participant = item
                    // The listener gets the adapter and the row index as it was at bind time.
                    holder.binding.avatar.setOnClickListener(
                        RemoveActorClickListener(
                            this@RemoveActorFragment, this, index,
                            distributor, item
                        )
                    )
                    holder.binding.root.setOnClickListener(
                        ItemClickListener(this@RemoveActorFragment, item)
                    )
                }
            }
        // participant must be non-null here, or !! throws NullPointerException.
        adapter.addAll(args.performance.participant!!)
        val alternate: List<Participant>? = args.performance.alternateParticipant
        // Alternates are appended after the main participants, so their rows come after those
        // indices. A null or empty list adds nothing.
        if (null != alternate && alternate.isNotEmpty()) {
            adapter.addAll(args.performance.alternateParticipant!!)
        }
        binding.recyclerView.adapter = adapter
        val builder = ArgumentsBuilder.dividerBuilder(requireContext())
        // The divider uses the same colour as the map's POI list.
        builder.c(2, 0)
        builder.b(requireContext().getColor(R.color.gray_50))
        val divider = builder.a()
        divider.i(binding.recyclerView)
    }
}
