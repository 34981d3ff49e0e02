package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.Comment

// Does nothing until a real callback is set
object DefaultCommentCallback : (String, Comment?) -> Unit {

    /**
     * Ignores both arguments, including a null comment.
     */
    override fun invoke(content: String, comment: Comment?) {}
}
