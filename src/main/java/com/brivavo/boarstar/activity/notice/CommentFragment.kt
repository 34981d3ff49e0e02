/*
 * Shows notice comments in a pull-to-refresh RecyclerView. onCreateView inflates the layout and
 * creates a CommentViewModel tied to the view's lifecycle. onViewCreated then wires an item
 * adapter, a divider and refresh/load-more listeners, and starts an automatic refresh. Both
 * listeners call ServiceHubRepository.comment with an observer provider: RefreshObserverProvider
 * replaces viewModel.comments and MoreObserverProvider appends to it. The viewModel field is read
 * by those listeners and by the publish actions in this package, so onCreateView must set it
 * before any of them run.
 */
package com.brivavo.boarstar.activity.notice

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.BaseFragment
import app.databinding.NoticeCommentBinding
import app.databinding.RefreshLayoutBinding
import app.util.AppUtils
import app.util.TextEllipsisUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.InputCommentViewModel
import com.brivavo.boarstar.data.NoticeComment
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import notice.CommentViewModel
import notice.ReplyClickListener
import rx.LifecycleDistributor

class CommentFragment : BaseFragment() {

    lateinit var binding: RefreshLayoutBinding
    lateinit var viewModel: CommentViewModel

    /**
     * Scoped to the activity, so every fragment of the same activity gets one shared instance;
     * PublishCommentDone clears its content after a reply is sent.
     */
    val inputViewModel by lazy {
        ViewModelProvider(requireActivity()).get(InputCommentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RefreshLayoutBinding>(inflater, R.layout.refresh_layout, container, false)
        this.binding = binding
        val viewModel = CommentViewModel()
        // Each LifecycleDistributor built by the loads below and by the publish actions is given
        // this owner.
        viewModel.lifecycleOwner = viewLifecycleOwner
        this.viewModel = viewModel

        binding.setAdapter(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = object : BindingAdapter<NoticeComment>(ItemList<NoticeComment>()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2<NoticeCommentBinding> {
                val binding2= DataBindingUtil.inflate<NoticeCommentBinding>(layoutInflater,
                    R.layout.notice_comment_item, parent, false)
                return BindingViewHolder2(binding2)
            }

            override fun bindItem(binding: ViewDataBinding, item: NoticeComment) {
                val binding2 = binding as NoticeCommentBinding
                binding2.setComment(item)
                // Runs only when post, joke and description are all non-null, so items without
                // them skip this text.
                item.post?.joke?.description?.let {
                    // The last argument is 60dp in pixels.
                    TextEllipsisUtils.setEllipsizedText(binding2.replyCountText, it, "",0, AppUtils.applyDimension(1, 60f).toInt())
                }
                // The button and the whole row each get a ReplyClickListener; the swapped argument
                // order selects different constructors.
                binding2.replyButton.setOnClickListener(ReplyClickListener(this@CommentFragment, item))
                binding2.root.setOnClickListener(ReplyClickListener(item, this@CommentFragment))
            }
        }

        val sourceDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_inset_h_16dp)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(sourceDrawable!!)

        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val viewModel = this@CommentFragment.viewModel
                // Pages by the sortId of the last loaded comment; when there are no comments,
                // lastComment() gives null and null is passed on.
                ServiceHubRepository.getInstance()
                    .comment(LifecycleDistributor(viewModel.lifecycleOwner),
                        viewModel.lastComment()?.sortId, MoreObserverProvider(viewModel))
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                val viewModel = this@CommentFragment.viewModel
                // Refresh sends a constant instead of the last sortId, and its observer replaces
                // the list rather than appending.
                ServiceHubRepository.getInstance()
                    .comment(LifecycleDistributor(viewModel.lifecycleOwner),
                        "", RefreshObserverProvider(viewModel))
            }

        })

        // Runs after the listener is set, so it fires onRefresh for the first load.
        binding.refreshLayout.autoRefresh()
    }
}
