/*
 * Calls repository.api.deleteAccount each time invoke runs and returns its result.
 */
package com.brivavo.boarstar.repository

internal class DeleteAccountCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.deleteAccount()
}
