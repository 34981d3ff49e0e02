/*
 * Watches the comment input and, on the first text change while the shared expand flag is set,
 * collapses the activity's app bar. It also clears the flag, so later edits leave the bar alone.
 */
package com.brivavo.boarstar.activity.pun

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class CommentTextWatcher(
        private val expand: Ref.BooleanRef,
        private val activity: PunLandingActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (expand.element) {
            expand.element = false
            activity.binding.appBar.setExpanded(false)
        }
    }
}
