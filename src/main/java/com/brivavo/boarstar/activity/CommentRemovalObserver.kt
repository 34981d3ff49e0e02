/*
 * Builds, on each invocation, an observer that removes the given comment from the sheet's item
 * list. Only the complete callback is set, so removal happens only when the request completes.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class CommentRemovalObserver(
    private val fragment: CommentSheetFragment,
    private val comment: Comment
) : () -> SimpleMaybeObserver<Empty> {

    override fun invoke(): SimpleMaybeObserver<Empty> {
        return CallbackMaybeObserver<Empty>().apply {
            setCompleteCallback {
                fragment.viewModel.items.remove(comment)
            }
        }
    }
}
