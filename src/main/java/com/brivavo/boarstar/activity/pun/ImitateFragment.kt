/*
 * Shows one pun and the list of shows made from it, backed by the ImitateViewModel scoped to the
 * host activity. onAttach fetches that view model so it is ready when onCreateView binds it and
 * gives it the view's lifecycle owner. onViewCreated then wires the title, list adapter, refresh
 * callbacks and buttons. Like and collect taps change local state at once and call
 * ServiceHubRepository through lifecycle-bound distributors, while a show tapped for the landing
 * screen is passed only as an index into the shared list.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import androidx.core.content.ContextCompat
import app.click.ItemClickListener
import app.clicks.ClickDispatcher
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.Show
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.ImitateBinding
import decoration.DividerDecoration
import rx.LifecycleDistributor
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.landing.RemakeShareFragment
import app.landing.ShowActionListener
import app.landing.ShowAdapter
import app.collecting.ProfileNavigator
import app.util.AppUtils
import app.util.RecyclerViewHelper
import app.util.TextEllipsisUtils

class ImitateFragment : BaseFragment() {

    companion object {
        const val defaultValue = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val viewModel = ViewModelProvider(requireActivity())[ImitateViewModel::class.java]
        viewModel.emptyTextRes.set(R.string.empty_imitate)
        this.viewModel = viewModel
    }

    lateinit var binding: ImitateBinding
    lateinit var viewModel: ImitateViewModel
    /**
     * Created in onCreateView and tied to the view lifecycle; onShowClick sends its like and
     * revoke requests through it.
     */
    lateinit var distribute: LifecycleDistributor
    lateinit var adapter: ShowAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.more_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is shared with the activity, so this replaces any owner left over from an
        // earlier view; the collect button later builds its distributor from this owner.
        viewModel.lifecycleOwner = this.viewLifecycleOwner
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_imitate, container, false)
        binding.setViewModel(viewModel)
        val toolbar = binding.toolbar
        val host = activity as AppCompatActivity
        host.delegate.setSupportActionBar(toolbar)
        host.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false); setDisplayHomeAsUpEnabled(true); setHomeButtonEnabled(true)
        }
        distribute = LifecycleDistributor(viewLifecycleOwner)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.more) {
            RemakeShareFragment().apply {
                // Passes the pun id under BS_EXTRA_1, the same key ImitateActivity reads its id
                // from.
                arguments = Bundle().apply { putLong("BS_EXTRA_1", viewModel.punId) }
            }.show(childFragmentManager, "RemakeShareFragment")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Available width is the screen width less a 32-unit margin converted by
        // AppUtils.applyDimension; it is computed once and captured by the detail block below.
        val width = resources.displayMetrics.widthPixels - AppUtils.applyDimension(1, 32f).toInt()
        viewModel.detail { pun ->
            val full = getString(R.string.full_text)
            val color = resources.getColor(R.color.gray_400, null)
            // Hands the pun content, the full_text label and gray_400 to TextEllipsisUtils to fit
            // the title to that width; a tap on the title goes to ItemClickListener with the pun.
            TextEllipsisUtils.setEllipsizedText(binding.titleText, pun.content, full, color, width)
            binding.titleText.setOnClickListener(ItemClickListener(this, pun))
        }
        val dispatcher = ClickDispatcher(this@ImitateFragment)
        binding.image.setOnClickListener(dispatcher)
        binding.subtitleText.setOnClickListener(dispatcher)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_8dp)!!
        val decoration = DividerDecoration(drawable, 0)
        adapter = ShowAdapter(requireContext(), object : ShowActionListener {
            override fun onUserClick(user: User) {
                ProfileNavigator.openUserPage(requireContext(), user)
            }

            override fun onShowLikeClick(show: Show) {
                // This handler navigates rather than liking: the show's index in the shared items
                // list goes under "position", the argument ImitateLandingFragment reads, and that
                // screen uses the same view model, so the index points into the same list.
                viewModel.items.indexOf(show).let { position ->
                    val controller = findNavController()
                    val args = HashMap<String, Int>().also {
                        it["position"] = position
                    }
                    controller.navigate(R.id.action_imitate_to_landing, Bundle().also { bundle ->
                        args.forEach { bundle.putInt(it.key, it.value) }
                    })
                }
            }

            override fun onShowClick(show: Show) {
                if (!AppUtils.isLoggedIn(requireContext())) {
                    LoginActivity.start(requireContext()); return
                }
                // One tap undoes at most one standpoint, checked in the order like, awk, nb, and
                // adds a like only when none is set. Example: with like 5 and no mood, a new Mood
                // gets liked 1 and like becomes 6; a second tap clears liked and returns like to
                // 5. A mood with awked 1 loses its awk instead.
                val standpoint = show.mood
                if (standpoint?.liked == 1) {
                    standpoint.liked = 0; --show.like
                    ServiceHubRepository.getInstance().revokeShowStandpoint(distribute, show.id, "like")
                } else if (standpoint?.awked == 1) {
                    standpoint.awked = 0; --show.awk
                    ServiceHubRepository.getInstance().revokeShowStandpoint(distribute, show.id, "awk")
                } else if (standpoint?.nbed == 1) {
                    standpoint.nbed = 0; --show.impressive
                    ServiceHubRepository.getInstance().revokeShowStandpoint(distribute, show.id, "nb")
                } else {
                    (standpoint ?: Mood()).apply {
                        liked = 1; ++show.like; show.mood = this
                    }
                    ServiceHubRepository.getInstance().showStandpoint(distribute, show.id, "like")
                }
                // Counts and mood were changed locally before any result comes back, so the row is
                // redrawn at once from this state.
                adapter.notifyItemChanged(viewModel.items.indexOf(show))
            }

            override fun onShowCommentClick(show: Show) {
                ShowFixedLandingActivity.start(requireContext(), arrayListOf(show), true)
            }
        })
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only inserts that start at index 0 scroll the list to the top; inserts further down
            // leave the scroll position alone.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })
        binding.recyclerView.apply {
            RecyclerViewHelper.configure(this)
            adapter = this@ImitateFragment.adapter
            addItemDecoration(decoration)
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })
        // Items live in the activity-scoped view model, so a recreated view, such as after coming
        // back from the landing screen, keeps the current list instead of reloading it.
        if (viewModel.items.isEmpty()) {
            viewModel.refresh()
        }

        binding.layout.setOnClickListener {
            if (!AppUtils.isLoggedIn(requireContext())) {
                LoginActivity.start(requireContext())
                return@setOnClickListener
            }
            // Nothing happens until the pun has been loaded into viewModel.pun.
            viewModel.pun.get()?.let { pun ->
                CameraActivity.requestMediaPermissions(this@ImitateFragment, pun, null)
            }
        }
        binding.button.setOnClickListener {
            if (!AppUtils.isLoggedIn(requireContext())) {
                LoginActivity.start(requireActivity())
                return@setOnClickListener
            }
            // This is a fresh distributor bound to the owner stored in onCreateView; collected is
            // flipped before the request so the button shows the new state at once.
            val observer = LifecycleDistributor(viewModel.lifecycleOwner)
            if (viewModel.collected.get() == true) {
                viewModel.collected.set(false)
                ServiceHubRepository.getInstance().revokeStandpoint(observer, viewModel.punId, "collect")
            } else {
                viewModel.collected.set(true)
                ServiceHubRepository.getInstance().standpoint(observer, viewModel.punId, "collect")
            }
        }
    }
}
