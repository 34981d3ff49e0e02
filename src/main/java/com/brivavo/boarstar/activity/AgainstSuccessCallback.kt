/*
 * Runs the given action on an Empty response and ignores the value.
 */
package com.brivavo.boarstar.activity

import com.brivavo.boarstar.data.Empty

class AgainstSuccessCallback(private val onSuccess: () -> Unit) : (Empty) -> Unit {
    override fun invoke(response: Empty) {
        onSuccess()
    }
}
