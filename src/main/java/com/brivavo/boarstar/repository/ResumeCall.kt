/*
 * Calls repository.api.getMyResume each time invoke runs and returns its result.
 */
package com.brivavo.boarstar.repository

internal class ResumeCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getMyResume()
}
