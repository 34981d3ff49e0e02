/*
 * Ignores the Empty value and just runs the given callback on success.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.Empty

class FeedbackSuccessHandler(
    val onSuccess: () -> Unit
) : (Empty) -> Unit {

    override fun invoke(empty: Empty) {
        onSuccess()
    }
}
