/*
 * Backs a comment sheet. refresh loads the first page for commentId and replaces items, and more
 * appends further pages. The remaining methods post a comment, page through replies and like or
 * unlike through ServiceHubRepository. Every call builds a LifecycleDistributor from
 * lifecycleOwner, so that must be set before any method runs.
 */
package com.brivavo.boarstar.activity

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util3.CommentListViewModel
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.CommentListResponse
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import io.reactivex.rxjava3.core.MaybeObserver

class CommentSheetViewModel : ListViewModel<Comment>(), CommentListViewModel<Comment> {
    lateinit var lifecycleOwner: LifecycleOwner

    var commentId = 0L

    override val emptyIconRes = ObservableField(0)

    /**
     * The repository takes text before id; request runs only with the published Comment on
     * success, and nothing is called back otherwise.
     */
    fun publishShowComment(id: Long, text: String, commentId: Long?, request: (Comment) -> Unit) {
        ServiceHubRepository.getInstance().publishShowComment(LifecycleDistributor(lifecycleOwner),
            text, id, commentId) {
            CallbackMaybeObserver<Comment>().also {
                it.setSuccessCallback { comment -> request.invoke(comment) }
            }
        }
    }

    /** First page of the video's comments; replaces the list. */
    fun refresh() {
        ServiceHubRepository.getInstance().showComment(LifecycleDistributor(lifecycleOwner), commentId) {
            CallbackMaybeObserver<CommentListResponse>(refreshing).apply {
                setSuccessCallback { response ->
                    response.comments?.let {
                        it.forEach { comment -> comment.more = comment.configMore() }
                        items.clear()
                        items.addAll(it)
                    }
                    // finishRefresh runs on success and again on completion, so the refreshing
                    // state ends whether or not the Maybe emits a value; a null comments list
                    // leaves items unchanged.
                    finishRefresh()
                }
                setCompleteCallback { finishRefresh() }
            }
        }
    }

    /** Next page: the count already shown is sent, as for the joke comments. */
    fun more() {
        ServiceHubRepository.getInstance()
            .showComment(LifecycleDistributor(lifecycleOwner), commentId, items.size.toLong(), "") {
                CallbackMaybeObserver<CommentListResponse>(loadingMore).apply {
                    setSuccessCallback { response ->
                        response.comments?.let {
                            it.forEach { comment -> comment.more = comment.configMore() }
                            items.addAll(it)
                        }
                    }
                }
            }
    }

    /** Replies of comment startId in video rootId, after the reply whose sort id is endId. */
    fun replyComment(startId: Long, endId: String, rootId: Long, observer: () -> MaybeObserver<CommentListResponse>) {
        // Only forwards to showComment; the caller's observer factory handles the result, and
        // items are not touched here.
        ServiceHubRepository.getInstance().showComment(LifecycleDistributor(lifecycleOwner), rootId, startId, endId, observer)
    }

    /**
     * The observer is given null, and the outcome is not reported back to the caller.
     */
    fun thumbUpShowComment(commentId: Long) {
        ServiceHubRepository.getInstance().thumbUpShowComment(LifecycleDistributor(lifecycleOwner), commentId) {
            SimpleMaybeObserver<Empty>(null)
        }
    }

    fun revokeThumbUpShowComment(commentId: Long) {
        ServiceHubRepository.getInstance().revokeThumbUpShowComment(LifecycleDistributor(lifecycleOwner), commentId) {
            SimpleMaybeObserver<Empty>(null)
        }
    }
}
