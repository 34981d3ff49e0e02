/*
 * Holds topicId and actorId and passes them, in that order, to repository.api.deleteShowReview on
 * invoke.
 */
package com.brivavo.boarstar.repository

internal class RejectActorCall(
    private val repository: ServiceHubRepository,
    private val topicId: Long,
    private val actorId: Long
) : () -> Any? {
    override fun invoke() = repository.api.deleteShowReview(topicId, actorId)
}
