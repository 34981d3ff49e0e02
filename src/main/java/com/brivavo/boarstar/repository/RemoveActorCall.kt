/*
 * Holds topicId and actorId and forwards them, in that order, to repository.api.removeShowActor on
 * invoke.
 */
package com.brivavo.boarstar.repository

internal class RemoveActorCall(
    private val repository: ServiceHubRepository,
    private val topicId: Long,
    private val actorId: Long
) : () -> Any? {
    override fun invoke() = repository.api.removeShowActor(topicId, actorId)
}
