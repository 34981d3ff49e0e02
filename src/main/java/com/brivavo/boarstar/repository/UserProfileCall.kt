/*
 * Passes userId to repository.api.getUser on each invoke and returns the result.
 */
package com.brivavo.boarstar.repository

internal class UserProfileCall(
    private val repository: ServiceHubRepository,
    private val userId: Long
) : () -> Any? {
    override fun invoke() = repository.api.getUser(userId)
}
