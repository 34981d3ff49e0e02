/*
 * Puts a no-argument repository.api.getTrendingArticles call behind invoke and returns its result.
 */
package com.brivavo.boarstar.repository

internal class ArticleTrendingCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getTrendingArticles()
}
