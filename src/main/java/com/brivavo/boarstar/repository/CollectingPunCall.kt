/*
 * Passes the stored punId string to repository.api.getMyCollectedPuns each time invoke is called.
 */
package com.brivavo.boarstar.repository

internal class CollectingPunCall(
    private val repository: ServiceHubRepository,
    private val punId: String
) : () -> Any? {
    override fun invoke() = repository.api.getMyCollectedPuns(punId)
}
