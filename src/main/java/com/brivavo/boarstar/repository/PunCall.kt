package com.brivavo.boarstar.repository

/**
 * Takes no arguments, while PunListCall targets the separate punList endpoint.
 */
internal class PunCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getDailyGag()
}
