/*
 * Passes the stored mobile string to repository.api.requestAuthCode each time invoke is called.
 */
package com.brivavo.boarstar.repository

internal class SmsCodeCall(
    private val repository: ServiceHubRepository,
    private val mobile: String
) : () -> Any? {
    override fun invoke() = repository.api.requestAuthCode(mobile)
}
