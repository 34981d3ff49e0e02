/*
 * Holds topicId and actorId so invoke can later pass them, in that order, to
 * repository.api.submitShowReview and return its result.
 */
package com.brivavo.boarstar.repository

internal class AcceptActorCall(
    private val repository: ServiceHubRepository,
    private val topicId: Long,
    private val actorId: Long
) : () -> Any? {
    override fun invoke() = repository.api.submitShowReview(topicId, actorId)
}
