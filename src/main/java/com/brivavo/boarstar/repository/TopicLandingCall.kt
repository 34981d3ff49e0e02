/*
 * Passes topic, which is typed Any, to repository.api.getTopic on invoke and returns the result.
 */
package com.brivavo.boarstar.repository

internal class TopicLandingCall(
    private val repository: ServiceHubRepository,
    private val topic: Any
) : () -> Any? {
    override fun invoke() = repository.api.getTopic(topic)
}
