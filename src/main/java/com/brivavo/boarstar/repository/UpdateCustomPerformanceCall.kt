/*
 * Stores performanceId and four strings for repository.api.updateCustomShow, and invoke passes
 * them by position, so swapping any two of the strings would still compile unnoticed.
 */
package com.brivavo.boarstar.repository

internal class UpdateCustomPerformanceCall(
    private val repository: ServiceHubRepository,
    private val performanceId: Long,
    private val title: String,
    private val description: String,
    private val category: String,
    private val imageUrl: String
) : () -> Any? {
    override fun invoke() = repository.api.updateCustomShow(performanceId, title, description, category, imageUrl)
}
