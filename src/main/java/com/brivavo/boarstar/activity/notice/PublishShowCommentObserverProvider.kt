/*
 * On each call, supplies a new SimpleMaybeObserver<Comment> with no context or callbacks set.
 */
package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

object PublishShowCommentObserverProvider : () -> SimpleMaybeObserver<Comment> {
    override fun invoke(): SimpleMaybeObserver<Comment> {
        return SimpleMaybeObserver()
    }

}
