/*
 * Forwards target, which is typed Any and not checked here, to repository.api.unlikeVideoComment
 * on invoke.
 */
package com.brivavo.boarstar.repository

internal class RevokeShowThumbUpCall(
    private val repository: ServiceHubRepository,
    private val target: Any
) : () -> Any? {
    override fun invoke() = repository.api.unlikeVideoComment(target)
}
