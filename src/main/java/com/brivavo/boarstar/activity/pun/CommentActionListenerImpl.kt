/*
 * Handles taps on one comment row of the landing page's comment list. Each action edits the
 * Comment objects held in activity.viewModel.items in place, then asks the adapter to redraw the
 * row at that comment's index, so the list and the adapter must keep the same order. Writing
 * actions check the login state first and open LoginActivity instead when the user is logged out.
 * Replies go through the activity's inputViewModel: its comment, callback and content are set
 * before InputCommentFragment is shown, and that callback is what publishes the reply.
 */
package com.brivavo.boarstar.activity.pun

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.click.CommentActionListener
import app.click.DeleteConfirmListener
import com.google.android.material.textview.MaterialTextView
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.InputCommentFragment
import com.brivavo.boarstar.activity.user.login.LoginActivity
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.CommentListResponse
import com.brivavo.boarstar.data.Mood
import com.brivavo.boarstar.data.User
import app.databinding.CommentItemBinding3
import app.util.AppUtils
import rx.CallbackMaybeObserver
import app.landing.CommentAdapter
import app.collecting.ProfileNavigator
import recycler.BindingViewHolder2

class CommentActionListenerImpl(
        private val activity: PunLandingActivity,
        private val adapter: CommentAdapter,
        private val holder: BindingViewHolder2<CommentItemBinding3>
) : CommentActionListener {

    override fun onCommentClick(comment: Comment) {
        val viewModel = activity.viewModel
        val commentId = comment.id
        val sortId = comment.turnId()
        // Loads more child replies for this comment, using the view model's loadingMore flag for
        // the observer. Fetched replies are appended, except the one whose id matches
        // comment.reply, so it is not listed twice.
        viewModel.replyComment(commentId, sortId) {
            CallbackMaybeObserver<CommentListResponse>(activity.viewModel.loadingMore).apply {
                // A hasNext of 1 sets more to true, and any other value clears it. The row is
                // redrawn only while the comment is still in items, since indexOf returns -1 once
                // it is gone.
                successCallback = { response ->
                    response.comments?.also { comments ->
                        comment.childComment.addAll(comments.filterNot { r -> comment.reply?.id == r.id })
                    }
                    comment.more = response.hasNext == 1
                    val indexOf = activity.viewModel.items.indexOf(comment)
                    if (indexOf >= 0) {
                        adapter.notifyItemChanged(indexOf)
                    }
                }
            }
        }
    }

    override fun onReplyClick(comment: Comment, replyTo: Comment?) {
        if (!AppUtils.isLoggedIn(activity)) {
            LoginActivity.start(activity.host)
        } else {
            // The callback is replaced on every tap, so only the most recent reply target gets the
            // published reply.
            activity.inputViewModel.comment = comment
            activity.inputViewModel.callback = { content, reply ->
                activity.viewModel.publishComment(content, reply?.id) { created ->
                    if (replyTo == null) {
                        // With no replyTo, the new reply goes to the front of this comment's
                        // children and this row is redrawn. Otherwise it goes to the front of
                        // replyTo's children and replyTo's row is redrawn.
                        comment.childComment.add(0, created)
                        adapter.notifyItemChanged(activity.viewModel.items.indexOf(comment))
                    } else {
                        replyTo.childComment.add(0, created)
                        adapter.notifyItemChanged(activity.viewModel.items.indexOf(replyTo))
                    }
                    // This reads inputViewModel.comment when publishing completes, not when the
                    // tap happened.
                    if (activity.inputViewModel.comment == null) {
                        AppUtils.showToast(activity, R.string.success_comment)
                    } else {
                        AppUtils.showToast(activity, R.string.success_reply)
                    }
                    // Adds one to the pun's comment total and redraws the counter button.
                    PunLandingActivity.updateCommentCount(activity, 1)
                }
            }
            // Clears any leftover draft before the input sheet opens.
            activity.inputViewModel.content.set("")
            InputCommentFragment.show(activity.supportFragmentManager)
        }
    }

    /**
     * Shows a delete confirmation. Confirm passes the comment, its container layout, its view and
     * the list holding it to DeleteConfirmListener, and cancel only closes the dialog.
     */
    override fun showReplies(layout: LinearLayout, view: View, comments: ArrayList<Comment>, comment: Comment) {
        AlertDialog.Builder(activity.host)
                .setMessage(R.string.delete_comment)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, DeleteConfirmListener(activity, comment, layout, view, comments))
                .create()
                .show()
    }

    /**
     * thumbUp must be a MaterialTextView, or the cast below throws.
     */
    override fun onLikeClick(thumbUp: View, comment: Comment) {
        if (!AppUtils.isLoggedIn(activity)) {
            LoginActivity.start(activity)
        } else {
            // A liked value of 1 means the user already liked this comment, so the like is
            // revoked, the flag reset and the count lowered. Otherwise a Mood is created if
            // missing and marked liked, and the count is raised. The chosen drawable id is the
            // value of the if.
            val res = if (comment.mood?.liked == 1) {
                activity.viewModel.revokeThumbUpComment(comment)
                // mood is non-null here, because this branch runs only when mood?.liked == 1.
                comment.mood!!.liked = 0
                comment.like -= 1
                R.drawable.ic_grinning_normal_16dp
            } else {
                activity.viewModel.thumbUpComment(comment)
                comment.mood = (comment.mood ?: Mood()).apply { liked = 1 }
                comment.like += 1
                R.drawable.ic_grinning_selected_16dp
            }
            // The icon becomes the top compound drawable and the text shows the new count; for
            // example, 4 likes shows 5 after a like.
            val picture = activity.resources.getDrawable(res, null)
            // update drawable
            (thumbUp as MaterialTextView).also {
                it.setCompoundDrawablesWithIntrinsicBounds(null, picture, null, null)
                it.text = activity.getString(R.string.format_integer, comment.like)
            }
        }
    }

    override fun onUserClick(user: User) {
        ProfileNavigator.openUserPage(activity.host, user)
    }
}
