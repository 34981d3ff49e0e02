/*
 * Passes pageId to repository.api.getExercise on invoke and returns the result.
 */
package com.brivavo.boarstar.repository

internal class LandingCall(
    private val repository: ServiceHubRepository,
    private val pageId: Long
) : () -> Any? {
    override fun invoke() = repository.api.getExercise(pageId)
}
