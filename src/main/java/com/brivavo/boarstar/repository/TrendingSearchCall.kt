/*
 * Calls repository.api.getTrendingSearches on each invoke and returns its result.
 */
package com.brivavo.boarstar.repository

internal class TrendingSearchCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getTrendingSearches()
}
