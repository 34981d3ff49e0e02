/*
 * Activity-scoped state for the comment dialog: the send callback (no-op by default), the
 * replied-to comment or null, and the draft text.
 */
package com.brivavo.boarstar.activity

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.brivavo.boarstar.data.Comment

class InputCommentViewModel : ViewModel() {

    var callback: (String, Comment?) -> Unit = DefaultCommentCallback

    var comment: Comment? = null

    val content = ObservableField("")
}
