package com.brivavo.boarstar.activity

import androidx.lifecycle.LifecycleOwner
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.repository.ServiceHubRepository

class CommentSheetViewModel : ListViewModel<Comment>() {
    lateinit var lifecycleOwner: LifecycleOwner

    var commentId = 0L

    /**
     * request runs only on success, with the comment that comes back. No other outcome is passed
     * to it.
     */
    fun publishShowComment(id: Long, text: String, commentId: Long?, request: (Comment) -> Unit) {
        ServiceHubRepository.getInstance().publishShowComment(LifecycleDistributor(lifecycleOwner),
            text, id, commentId) {
            CallbackMaybeObserver<Comment>().also {
                it.onSuccess { comment -> request.invoke(comment) }
            }
        }
    }
}
