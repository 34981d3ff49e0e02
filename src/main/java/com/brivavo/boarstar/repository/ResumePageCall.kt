/*
 * Passes the stored pageId to repository.api.getUserResume on each invoke.
 */
package com.brivavo.boarstar.repository

internal class ResumePageCall(
    private val repository: ServiceHubRepository,
    private val pageId: Long
) : () -> Any? {
    override fun invoke() = repository.api.getUserResume(pageId)
}
