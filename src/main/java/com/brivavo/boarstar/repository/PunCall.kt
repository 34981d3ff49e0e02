package com.brivavo.boarstar.repository

/**
 * Takes no arguments, while PunListCall calls the separate api.getGags.
 */
internal class PunCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getDailyGag()
}
