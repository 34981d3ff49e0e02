/*
 * Acts as the input sheet's callback for top-level comments. It publishes under the sheet's root
 * id, with the optional comment's id as the target. It then prepends the stored comment to the
 * list, ends the refresh, notifies listeners and shows a success toast.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Comment
import app.event.CommentChangedEvent
import org.greenrobot.eventbus.EventBus
import app.util.AppUtils

class SubmitCommentAction(private val fragment: CommentSheetFragment) :
    (String, Comment?) -> Unit {

    override fun invoke(content: String, comment: Comment?) {
        val viewModel = fragment.viewModel
        // Inside the lambda, comment is the server's result; it shadows the parameter of the same
        // name.
        viewModel.publishShowComment(fragment.commentId, content, comment?.id) { comment ->
            fragment.viewModel.items.add(0, comment)
            viewModel.finishRefresh()
            // The event and toast run once the server has stored the comment.
            EventBus.getDefault().post(CommentChangedEvent())
            val context = fragment.requireContext()
            AppUtils.showToast(context, R.string.success_comment)
        }
    }
}
