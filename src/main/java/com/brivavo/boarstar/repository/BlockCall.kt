/*
 * Forwards the stored userId to repository.api.blockUser whenever invoke runs.
 */
package com.brivavo.boarstar.repository

internal class BlockCall(
    private val repository: ServiceHubRepository,
    private val userId: Long
) : () -> Any? {
    override fun invoke() = repository.api.blockUser(userId)
}
