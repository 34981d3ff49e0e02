/*
 * Keeps provider and token and forwards them, in that order, to repository.api.loginWithSocial
 * when invoked.
 */
package com.brivavo.boarstar.repository

internal class SocialLoginCall(
    private val repository: ServiceHubRepository,
    private val provider: String,
    private val token: String
) : () -> Any? {
    override fun invoke() = repository.api.loginWithSocial(provider, token)
}
