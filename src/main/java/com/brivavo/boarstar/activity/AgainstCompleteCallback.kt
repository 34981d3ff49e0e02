/*
 * Adapts a no-argument action into a completion callback.
 */
package com.brivavo.boarstar.activity

class AgainstCompleteCallback(private val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSuccess()
    }
}
