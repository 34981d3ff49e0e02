/*
 * Calls repository.api.getMyProfile on every invoke and returns its result.
 */
package com.brivavo.boarstar.repository

internal class ProfileCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getMyProfile()
}
