/*
 * Keeps authMethod and credential so invoke can forward them to repository.api.authenticate and
 * return its result.
 */
package com.brivavo.boarstar.repository

internal class AuthenticateCall(
    private val repository: ServiceHubRepository,
    private val authMethod: Int,
    private val credential: String
) : () -> Any? {
    override fun invoke() = repository.api.authenticate(authMethod, credential)
}
