/*
 * Passes pageId to repository.api.getVideo on each invoke and returns the result.
 */
package com.brivavo.boarstar.repository

internal class ShowLandingCall(
    private val repository: ServiceHubRepository,
    private val pageId: Long
) : () -> Any? {
    override fun invoke() = repository.api.getVideo(pageId)
}
