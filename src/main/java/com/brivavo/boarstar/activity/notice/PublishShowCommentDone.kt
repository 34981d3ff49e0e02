/*
 * After a video reply succeeds, clears the shared input text and shows a toast if the fragment
 * still has a context.
 */
package com.brivavo.boarstar.activity.notice

import app.util.AppUtils
import com.brivavo.boarstar.R

class PublishShowCommentDone(private val fragment: CommentFragment): () -> Unit {
    override fun invoke() {
        fragment.inputViewModel.content.set("")
        fragment.context?.let { AppUtils.showToast(it, R.string.replied) }
    }

}
