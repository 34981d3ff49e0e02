/*
 * Adapts a list of Comment items into comment rows for CommentSheetFragment and wires each row's
 * binding to a CommentActionListener whose handlers reach back into the fragment. They use its
 * viewModel for network calls and the items list, its inputViewModel for the input sheet, and its
 * childFragmentManager and resources for dialogs and views. Handlers change Comment objects in
 * place (childComment, mood, like, more). They then either call notifyItemChanged for the
 * comment's position or, for likes, update the tapped TextView directly.
 */
package com.brivavo.boarstar.activity

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.click.CommentActionListener
import app.click.CommentLongClickListener
import app.click.DeleteConfirmListener
import com.google.android.material.textview.MaterialTextView
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.CommentListResponse
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.User
import app.databinding.CommentItemBinding5
import rx.CallbackMaybeObserver
import app.event.CommentChangedEvent
import org.greenrobot.eventbus.EventBus
import app.collecting.ProfileNavigator
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import app.util.AppUtils

class CommentAdapter(
    private val fragment: CommentSheetFragment,
    list: ItemList<Comment>
) : BindingAdapter<Comment>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<CommentItemBinding5>(
            fragment.layoutInflater, R.layout.comment_item_reverse, parent, false
        )
        // One listener object is created per view holder, not per bound item. Every handler
        // receives its comment as an argument, so it still acts on the right comment after the
        // holder is rebound.
        val holder = BindingViewHolder2(binding)
        binding.setUser(object : CommentActionListener {

            override fun onCommentClick(comment: Comment) {
                val viewModel = fragment.viewModel
                val startId = comment.id
                val endId = comment.turnId()
                val rootId = fragment.commentId
                // Fetches replies for this comment, passing the comment's id, its turnId() and the
                // sheet's root commentId. The lambda builds the observer that consumes the
                // response, and viewModel.loadingMore is handed to it.
                viewModel.replyComment(startId, endId, rootId) {
                    val callback = CallbackMaybeObserver<CommentListResponse>(viewModel.loadingMore)
                    callback.setSuccessCallback { value ->
                        val comments = value.comments
                        if (comments != null) {
                            val reply = comment.reply
                            // Skip the comment this one already replies to
                            val list = comments.filter {
                                reply == null || it.id != reply.id
                            }
                            // Fetched replies are appended to childComment, so repeated taps add
                            // page after page. When comments is null nothing is added, but more
                            // and the row are still updated.
                            comment.childComment.addAll(list)
                        }
                        // more is true only when hasNext equals 1; any other value, including 0,
                        // makes it false.
                        comment.more = value.hasNext == 1
                        // The position is looked up again when the response arrives, because the
                        // list may have changed since the tap; a result of -1 skips the rebind.
                        val indexOf = fragment.viewModel.items.indexOf(comment)
                        if (indexOf >= 0) {
                            notifyItemChanged(indexOf)
                        }
                    }
                    callback
                }
            }

            override fun onUserClick(user: User) {
                val context = fragment.requireContext()
                ProfileNavigator.openUserPage(context, user)
            }

            // Replying requires login; otherwise the login screen opens and nothing else happens.
            // The shared input view model receives the target comment and a callback that
            // publishes under the sheet's root commentId.
            override fun onReplyClick(comment: Comment, reply: Comment?) {
                val context = fragment.requireContext()
                if(!AppUtils.isLoggedIn(context)){
                    LoginActivity.start(context)
                    return
                }
                fragment.inputViewModel.comment = comment
                fragment.inputViewModel.callback = { content, target ->
                    val viewModel = fragment.viewModel
                    viewModel.publishShowComment(fragment.commentId, content, target?.id) {
                        // With no reply given, the new comment is prepended to the tapped
                        // comment's children; otherwise it is prepended to reply's children. The
                        // row of whichever comment was changed is then rebound.
                        if(reply == null){
                            comment.childComment.add(0,it)
                            val indexOf = fragment.viewModel.items.indexOf(comment)
                            notifyItemChanged(indexOf)
                        }else{
                            reply.childComment.add(0,it)
                            val indexOf = fragment.viewModel.items.indexOf(reply)
                            notifyItemChanged(indexOf)
                        }
                        val context = fragment.requireContext()
                        // The toast depends on inputViewModel.comment at the moment the publish
                        // returns, not when the sheet opened. If another input session has cleared
                        // it by then, the comment toast shows instead of the reply toast.
                        if(fragment.inputViewModel.comment != null){
                            AppUtils.showToast(context,R.string.success_reply)
                        }else{
                            AppUtils.showToast(context,R.string.success_comment)
                        }
                        // Posted after local state is updated, so listeners on the default
                        // EventBus see the change already applied here.
                        EventBus.getDefault().post(CommentChangedEvent())
                    }
                }
                // The text is cleared before the sheet shows, so an earlier draft is not carried
                // into this reply.
                fragment.inputViewModel.content.set("")
                InputCommentFragment.show(fragment.childFragmentManager)
            }

            override fun onLikeClick(textView: View, comment: Comment) {
                val context = fragment.requireContext()
                if(!AppUtils.isLoggedIn(context)){
                    LoginActivity.start(fragment.requireActivity())
                    return
                }
                // A comment counts as liked only when mood exists and liked equals 1. resId is the
                // icon for the state after the tap, so an unliked comment gets the selected icon.
                val mood = comment.mood
                val alreadyLike: Boolean
                val resId: Int
                if (mood == null || mood.liked != 1) {
                    alreadyLike = false
                    resId = R.drawable.ic_grinning_selected_16dp
                } else {
                    alreadyLike = true
                    resId = R.drawable.ic_grinning_normal_16dp
                }
                val viewModel = fragment.viewModel
                val commentId = comment.id
                // Local state changes right after the request starts, without waiting for its
                // result. Example: like 3 and not liked becomes liked with like 4. Unliking a
                // comment whose like is 0 leaves it at 0 because of the clamp.
                if (alreadyLike) {
                    viewModel.revokeThumbUpShowComment(commentId)
                    val mood = comment.mood!!
                    mood.liked = 0
                    val counter = comment.like
                    comment.like = counter - 1
                    if (comment.like < 0) {
                        comment.like = 0
                    }
                } else {
                    viewModel.thumbUpShowComment(commentId)
                    val value = comment.mood
                    val mood = value ?: Mood()
                    mood.liked = 1
                    comment.mood = mood
                    val counter = comment.like
                    comment.like = counter + 1
                }
                // The tapped view is patched instead of rebinding the row, with the icon placed
                // above the count. The cast fails for any view that is not a MaterialTextView.
                val drawable = fragment.resources.getDrawable(resId, null)
                val view = textView as MaterialTextView
                val likeText = fragment.getString(R.string.format_integer, comment.like)
                view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                view.text = likeText
            }

            // Shows a delete confirmation dialog in which only the positive button acts. It hands
            // the comment, its containing layout, the view and the list holding it to
            // DeleteConfirmListener.
            override fun showReplies(layout: LinearLayout,
                view: View, comments: ArrayList<Comment>,
                comment: Comment) {
                val context = fragment.requireContext()
                val builder = AlertDialog.Builder(context)
                    .setMessage(R.string.delete_comment)
                    .setNegativeButton(R.string.cancel,null)
                    .setPositiveButton(R.string.confirm,
                        DeleteConfirmListener(fragment,comment,layout,view,comments)
                    )
                builder.create().show()
            }
        })
        return holder
    }

    /**
     * Runs on each bind: it sets the comment on the binding and replaces the long-click listener
     * on actionsLayout so that it targets the current item.
     */
    override fun bindItem(binding: ViewDataBinding, item: Comment) {
        val itemBinding = binding as CommentItemBinding5
        val comment = item
        itemBinding.setComment(comment)
        itemBinding.actionsLayout.setOnLongClickListener(CommentLongClickListener(comment,fragment))
    }

}
