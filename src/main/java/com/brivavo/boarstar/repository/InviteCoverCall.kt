/*
 * Calls repository.api.getInvitations on each invoke and returns its result.
 */
package com.brivavo.boarstar.repository

internal class InviteCoverCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getInvitations()
}
