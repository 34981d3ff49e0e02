/*
 * Forwards target, which is typed Any and not checked here, to repository.api.unlikeJokeComment on
 * invoke.
 */
package com.brivavo.boarstar.repository

internal class RevokeThumbUpCall(
    private val repository: ServiceHubRepository,
    private val target: Any
) : () -> Any? {
    override fun invoke() = repository.api.unlikeJokeComment(target)
}
