/*
 * Builds an observer for deleting a reply. Calling it removes the reply's view from its layout at
 * once, but the comment leaves the backing list only when the request completes.
 */
package com.brivavo.boarstar.activity.pun

import android.view.View
import android.widget.LinearLayout
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

class DeleteCommentObserverProvider(
        private val layout: LinearLayout,
        private val view: View,
        private val list: ArrayList<Comment>,
        private val comment: Comment
) : () -> SimpleMaybeObserver<Any> {

    override fun invoke(): SimpleMaybeObserver<Any> = SimpleMaybeObserver<Any>().apply {
        completeCallback = {
            list.remove(comment)
        }
    }.also {
        layout.removeView(view)
    }
}
