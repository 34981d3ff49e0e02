/*
 * Produces an observer for deleting a nested comment. The row view is removed from its
 * LinearLayout as soon as invoke runs, while the comment leaves the backing list only when the
 * request completes.
 */
package com.brivavo.boarstar.activity

import android.view.View
import android.widget.LinearLayout
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import rx.CallbackMaybeObserver

class DeleteCommentAction(
    private val layout: LinearLayout, private val view: View,
    private val list: ArrayList<Comment>, private val comment: Comment
) : () -> SimpleMaybeObserver<Empty> {

    override fun invoke(): SimpleMaybeObserver<Empty> = CallbackMaybeObserver<Empty>().apply {
        setCompleteCallback {
            list.remove(comment)
        }
        layout.removeView(view)
    }
}
