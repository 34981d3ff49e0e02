package com.brivavo.boarstar.repository

/**
 * Takes no arguments, and differs from PunCall, which calls api.getDailyGag.
 */
internal class PunListCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getGags()
}
