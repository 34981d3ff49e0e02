package com.brivavo.boarstar.repository

/**
 * target is Any, so no type check happens before api.likeJokeComment.
 */
internal class ThumbUpCall(
    private val repository: ServiceHubRepository,
    private val target: Any
) : () -> Any? {
    override fun invoke() = repository.api.likeJokeComment(target)
}
