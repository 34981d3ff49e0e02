/*
 * Shows a pull-to-refresh, load-more list of thumb-up notices. onCreateView must run first: it
 * inflates the refresh layout and makes the ThumbUpViewModel that the later steps read.
 * onViewCreated then builds the row adapter and adds a divider. It routes refresh and load-more to
 * ServiceHubRepository.thumbUp, which gets the view model's lifecycle owner and an observer
 * factory, ThumbUpViewModelRefresh or ThumbUpViewModelMore, that writes results back into the view
 * model. It ends by starting the first refresh itself.
 */
package com.brivavo.boarstar.activity.notice

import app.adapter.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import recycler.BindingViewHolder2
import recycler.ItemList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.NoticeThumbUp
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.click.BaseFragment
import app.click.ItemClickListener
import app.util.AppUtils
import app.databinding.RefreshLayoutBinding
import app.databinding.ThumbUpItemBinding
import app.util.TextEllipsisUtils
import notices.ThumbUpViewModel
import rx.LifecycleDistributor

@Suppress("UNCHECKED_CAST")
class ThumbUpFragment : BaseFragment() {

    private lateinit var binding: RefreshLayoutBinding
    private lateinit var viewModel: ThumbUpViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a lateinit field because onViewCreated reaches the recycler view
        // and refresh layout through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.refresh_layout, container, false)
        // A new view model is made each time the view is created, not obtained through
        // ViewModelProvider. The layout's adapter variable is set to it.
        viewModel = ThumbUpViewModel().run {
            // The view lifecycle owner stored here is later wrapped in LifecycleDistributor for
            // every repository call, so requests are tied to this view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            binding.adapter = this
            this
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are data-bound: onCreateViewHolder wraps a ThumbUpItemBinding in
        // BindingViewHolder2, and bindItem gets that binding back as a ViewDataBinding.
        val adapter = object : BindingAdapter<NoticeThumbUp>(ItemList()) {
            override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding: ThumbUpItemBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.notice_thumb_up_item,
                    viewGroup,
                    false
                )
                return BindingViewHolder2(binding)
            }

            override fun bindItem(
                b: ViewDataBinding,
                item: NoticeThumbUp
            ) {
                // This cast holds only because onCreateViewHolder above is the sole source of
                // holders for this adapter.
                val binding: ThumbUpItemBinding = b as ThumbUpItemBinding
                val notice: NoticeThumbUp = item as NoticeThumbUp
                with(binding) {
                    setThumbUp(notice)
                    // Badge and label come from notice.type: "liked" gives grinning, "nbed" gives
                    // beer, and any other value, null included, gives downcast. Only "liked"
                    // writes the post description into timeText.
                    when (notice.type) {
                        "liked" -> {
                            notice.post?.joke?.description?.let {
                                // The description is shortened to fit into timeText, using the
                                // width from AppUtils.applyDimension(1, 60f). A null post, joke or
                                // description skips this step.
                                TextEllipsisUtils.setEllipsizedText(timeText, it, "", 0, AppUtils.applyDimension(1, 60f).toInt())
                            }
                            thumbBadge.setImageResource(R.drawable.ic_grinning_selected_16dp)
                            val emotion: String = getString(R.string.grinning)
                            // A notice with a comment uses the comment wording and one without
                            // uses the works wording. Both get the emotion name and
                            // notice.format().
                            countText.text = if (notice.comment != null) {
                                getString(R.string.format_mood_comment, emotion, notice.format())
                            } else {
                                getString(R.string.format_mood_works, emotion, notice.format())
                            }
                        }
                        "nbed" -> {
                            thumbBadge.setImageResource(R.drawable.ic_beer_selected_16dp)
                            val emotion: String = getString(R.string.beer)
                            countText.text = if (notice.comment != null) {
                                getString(R.string.format_mood_comment, emotion, notice.format())
                            } else {
                                getString(R.string.format_mood_works, emotion, notice.format())
                            }
                        }
                        else -> {
                            thumbBadge.setImageResource(R.drawable.ic_downcast_selected_16dp)
                            val emotion: String = getString(R.string.downcast)
                            countText.text = if (notice.comment != null) {
                                getString(R.string.format_mood_comment, emotion, notice.format())
                            } else {
                                getString(R.string.format_mood_works, emotion, notice.format())
                            }
                        }
                    }
                    // A row tap passes the notice and this fragment to ItemClickListener.
                    root.setOnClickListener(ItemClickListener(notice, this@ThumbUpFragment))
                }
            }
        }
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // The !! throws if the divider drawable cannot be loaded.
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_inset_h_16dp)!!)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh passes an empty cursor, so the request starts from the newest page.
                ServiceHubRepository.getInstance().thumbUp(
                    LifecycleDistributor(viewModel.lifecycleOwner),
                    "",
                    ThumbUpViewModelRefresh(viewModel)
                )
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more continues from the sortId of the last loaded notice. With no notices
                // yet, lastNotice() may give null and the cursor is null.
                val sid: String? = viewModel.lastNotice()?.sortId
                ServiceHubRepository.getInstance().thumbUp(
                    LifecycleDistributor(viewModel.lifecycleOwner),
                    sid,
                    ThumbUpViewModelMore(viewModel)
                )
            }
        })
        // autoRefresh fires onRefresh above, so this loads the first page without a user pull.
        binding.refreshLayout.autoRefresh()
    }
}
