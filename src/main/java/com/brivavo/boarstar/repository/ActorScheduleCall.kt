/*
 * Keeps topicId and scheduleText for a deferred repository.api.getActorCalendar call, which runs
 * again each time invoke is called.
 */
package com.brivavo.boarstar.repository

internal class ActorScheduleCall(
    private val repository: ServiceHubRepository,
    private val topicId: Long,
    private val scheduleText: String
) : () -> Any? {
    override fun invoke() = repository.api.getActorCalendar(topicId, scheduleText)
}
