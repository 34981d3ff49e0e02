/*
 * Runs repository.api.logout each time invoke is called and returns its result.
 */
package com.brivavo.boarstar.repository

internal class LogoutCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.logout()
}
