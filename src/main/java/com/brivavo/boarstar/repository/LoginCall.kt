/*
 * Stores account and password and forwards them to repository.api.loginWithMobile when invoked.
 */
package com.brivavo.boarstar.repository

internal class LoginCall(
    private val repository: ServiceHubRepository,
    private val account: String,
    private val password: String
) : () -> Any? {
    override fun invoke() = repository.api.loginWithMobile(account, password)
}
