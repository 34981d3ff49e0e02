/*
 * Forwards target, which is typed Any and not checked here, to repository.api.likeVideoComment on
 * invoke.
 */
package com.brivavo.boarstar.repository

internal class ShowThumbUpCall(
    private val repository: ServiceHubRepository,
    private val target: Any
) : () -> Any? {
    override fun invoke() = repository.api.likeVideoComment(target)
}
