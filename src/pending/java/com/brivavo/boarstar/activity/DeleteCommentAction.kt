package com.brivavo.boarstar.activity

import android.view.View
import android.widget.LinearLayout
import com.brivavo.boarstar.data.Comment
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver

class DeleteCommentAction(
    private val layout: LinearLayout, private val view: View,
    private val list: ArrayList<Comment>, private val comment: Comment
) : () -> Any {

    /**
     * The row view is removed as soon as invoke runs; the list entry is removed only when the
     * request completes.
     */
    override fun invoke(): Any = SimpleMaybeObserver<Any>().apply {
        setCompleteCallback {
            list.remove(comment)
        }
        layout.removeView(view)
    }
}
