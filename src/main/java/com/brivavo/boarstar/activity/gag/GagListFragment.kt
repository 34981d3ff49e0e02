/*
 * Shows the gag list kept in an activity-scoped FeedViewModel, so the list survives when this
 * fragment's view is rebuilt. onAttach sizes items, and onCreateView binds the layout to the view
 * model and creates the lifecycle distributor. onViewCreated then sets up the header, divider and
 * GagListAdapter before it may start a punList request. Fetched gags are appended to
 * viewModel.gags.
 */
package com.brivavo.boarstar.activity.gag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.GagListResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.clicks.ClickDispatcher
import app.databinding.GagListContentBinding
import decoration.DividerDecoration
import app.feed.FeedViewModel
import app.util.AppUtils
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class GagListFragment : BaseFragment() {
    /**
     * Shared with the hosting activity.
     */
    private val viewModel: FeedViewModel by lazy {
        ViewModelProvider(requireActivity())[FeedViewModel::class.java]
    }

    private lateinit var binding: GagListContentBinding

    private lateinit var distribute: LifecycleDistributor

    /**
     * Width passed to the text ellipsizing in GagListAdapter; it is 0 until onAttach runs.
     */
    var itemWidth = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Half the screen width minus 56 converted by AppUtils.applyDimension with unit 1; on a
        // 1080-pixel-wide screen that is 540 minus the converted amount.
        itemWidth = resources.displayMetrics.widthPixels / 2 - AppUtils.applyDimension(1, 56f).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gag_list, container, false)
        binding.setViewModel(viewModel)

        // Tied to the view lifecycle and created here, before onViewCreated passes it to the
        // repository request.
        distribute = LifecycleDistributor(viewLifecycleOwner)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutParams = binding.header.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the header down by the status bar height.
        layoutParams.topMargin = AppUtils.getStatusBarHeight(requireContext())

        val screenColor = resources.getColor(R.color.gray_900, null)
        val adapter = GagListAdapter(screenColor, this)

        val divider = resources.getDrawable(R.drawable.divider_8dp, null)!!.let {
            DividerDecoration(it, AppUtils.applyDimension(1, 8f).toInt())
        }

        binding.recyclerView.apply {
            addItemDecoration(divider)
            this.adapter = adapter
        }

        binding.icon.setOnClickListener(ClickDispatcher(this))

        // Load the list only once; the view model keeps it across view recreation.
        if (viewModel.gags.isEmpty()) {
            ServiceHubRepository.getInstance().punList(distribute) {
                CallbackMaybeObserver<GagListResponse>(null, context).apply {
                    // When response.gags is null nothing is added, the list stays empty, and the
                    // next view creation requests it again.
                    setSuccessCallback { response ->
                        response.gags?.let {
                            viewModel.gags.addAll(it)
                        }
                    }
                }
            }
        }
    }
}
