/*
 * Defers repository.api.reportContent, passing targetType, targetId and the payload map as given,
 * and returns whatever that call yields.
 */
package com.brivavo.boarstar.repository

internal class AgainstCall(
    private val repository: ServiceHubRepository,
    private val targetType: String,
    private val targetId: Long,
    private val payload: Map<String, Any?>
) : () -> Any? {
    override fun invoke() = repository.api.reportContent(targetType, targetId, payload)
}
