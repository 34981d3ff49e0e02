/*
 * Shows a bottom sheet dialog listing the comments under one root comment id, which arrives
 * through the arguments set by show. The id is read in onAttach and copied into the
 * CommentSheetViewModel in onCreateView. The list is then wired to a CommentAdapter and to a
 * refresh layout whose pull and load-more gestures call refresh and more. New top-level comments
 * go through the activity-scoped InputCommentViewModel, with a SubmitCommentAction as its
 * callback.
 */
package com.brivavo.boarstar.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.brivavo.boarstar.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.databinding.CommentListBinding
import rx.LifecycleDistributor
import recycler.ItemList

class CommentSheetFragment : DialogFragment() {

    private lateinit var binding: CommentListBinding

    /**
     * Created directly rather than through ViewModelProvider, so it belongs to this fragment
     * object and is not kept when the fragment is recreated.
     */
    val viewModel = CommentSheetViewModel()

    /**
     * Scoped to the activity, so every fragment of that activity that asks for
     * InputCommentViewModel gets this same instance; it is created on first access.
     */
    val inputViewModel: InputCommentViewModel by lazy {
        ViewModelProvider(requireActivity())[InputCommentViewModel::class.java]
    }

    /**
     * Stays 0 when no argument was supplied.
     */
    var commentId: Long = 0L

    lateinit var distributor: LifecycleDistributor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here because onAttach runs before onCreateView, which copies the value into
        // viewModel.
        commentId = arguments?.getLong(
            "BS_EXTRA_1", 0L
        ) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel.emptyTextRes.set(R.string.empty_comment)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_comment_sheet, container, false
        )
        binding.viewModel = viewModel
        viewModel.lifecycleOwner = viewLifecycleOwner
        viewModel.commentId = commentId
        // Tied to the view lifecycle and only set once the view exists, so reading it earlier
        // throws.
        distributor = LifecycleDistributor(viewLifecycleOwner)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window takes 75% of the screen height at full width and sits at the bottom; for
        // example, 2400 px gives 1800 px. This runs in onStart because the dialog window exists by
        // then.
        val height = resources.displayMetrics.heightPixels
        val requestHeight = 0.75 * height
        dialog?.run {
            window?.run {
                // 调整位置
                setGravity(Gravity.BOTTOM)
                // 调整大小
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, requestHeight.toInt())
                // Clears the default window background behind the sheet's own layout.
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the input sheet for a new top-level comment
        binding.firstText.setOnClickListener {
            // Clearing comment marks the next submission as top-level, and the callback then
            // inserts the result at the top of this list.
            inputViewModel.comment = null
            inputViewModel.callback = SubmitCommentAction(this)
            inputViewModel.content.set("")
            InputCommentFragment.show(childFragmentManager)
        }
        val adapter = CommentAdapter(this, ItemList())
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // mutate() gives this drawable its own state, so the tint does not change other uses of
        // the same resource.
        val drawable =
            resources.getDrawable(R.drawable.divider_inset_60dp, null).mutate()
        drawable.setTint(Color.parseColor("#1AF2F2F2"))
        itemDecoration.setDrawable(drawable)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)
        val refreshLayout = binding.refreshLayout
        refreshLayout.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.more()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refresh()
                }
            })
        // Triggers an initial refresh, which calls onRefresh and so viewModel.refresh to load the
        // first page.
        refreshLayout.autoRefresh()
    }

    companion object {

        /**
         * The commentId is stored under the same key that onAttach reads, and the dialog is tagged
         * with the class's simple name.
         */
        fun show(manager: FragmentManager, commentId: Long) {
            val fragment = CommentSheetFragment()
            val args = Bundle()
            args.putLong("BS_EXTRA_1", commentId)
            fragment.arguments = args
            fragment.show(manager, CommentSheetFragment::class.java.simpleName)
        }
    }

}
