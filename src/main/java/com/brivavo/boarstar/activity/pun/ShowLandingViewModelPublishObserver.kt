/*
 * Factory object whose every call returns a new, empty CallbackMaybeObserver for a comment.
 */
package com.brivavo.boarstar.activity.pun

import com.brivavo.boarstar.data.Comment
import rx.CallbackMaybeObserver

object ShowLandingViewModelPublishObserver : () -> CallbackMaybeObserver<Comment> {
    override fun invoke(): CallbackMaybeObserver<Comment> {
        return CallbackMaybeObserver<Comment>()
    }
}
