/*
 * Wraps a no-argument callback and calls it unchanged when invoked.
 */
package com.brivavo.boarstar.activity

class FeedbackFailureHandler(
    val onFailure: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onFailure()
    }
}
