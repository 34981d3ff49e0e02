package com.brivavo.boarstar.activity.notice

import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

/**
 * The publish result is not read. Each call returns a fresh observer.
 */
object PublishCommentObserverProvider : () -> SimpleMaybeObserver<Any> {
    override fun invoke(): SimpleMaybeObserver<Any> {
        return SimpleMaybeObserver()
    }

}
