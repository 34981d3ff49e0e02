/*
 * Forwards the stored content string to repository.api.submitFeedback on each invoke.
 */
package com.brivavo.boarstar.repository

internal class FeedbackCall(
    private val repository: ServiceHubRepository,
    private val content: String
) : () -> Any? {
    override fun invoke() = repository.api.submitFeedback(content)
}
