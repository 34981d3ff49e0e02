package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

class CommentRemovalObserver(
    private val fragment: CommentSheetFragment,
    private val comment: Comment
) : () -> Any {

    override fun invoke(): Any {
        // A new observer for each call; the comment leaves the list only on completion, never on
        // error.
        return SimpleMaybeObserver<Any>().apply {
            setCompleteCallback {
                fragment.viewModel.comments.remove(comment)
            }
        }
    }
}
