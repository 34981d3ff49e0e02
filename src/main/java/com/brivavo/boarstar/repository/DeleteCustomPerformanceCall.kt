/*
 * Passes the stored performanceId to repository.api.deleteCustomShow whenever invoke is called.
 */
package com.brivavo.boarstar.repository

internal class DeleteCustomPerformanceCall(
    private val repository: ServiceHubRepository,
    private val performanceId: Long
) : () -> Any? {
    override fun invoke() = repository.api.deleteCustomShow(performanceId)
}
