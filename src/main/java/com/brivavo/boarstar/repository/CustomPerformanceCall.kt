/*
 * Stores four strings for repository.api.createCustomShow, and invoke passes them by position, so
 * swapping two of them would still compile.
 */
package com.brivavo.boarstar.repository

internal class CustomPerformanceCall(
    private val repository: ServiceHubRepository,
    private val title: String,
    private val description: String,
    private val category: String,
    private val imageUrl: String
) : () -> Any? {
    override fun invoke() = repository.api.createCustomShow(title, description, category, imageUrl)
}
