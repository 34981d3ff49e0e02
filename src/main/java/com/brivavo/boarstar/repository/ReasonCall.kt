package com.brivavo.boarstar.repository

/**
 * Nothing is cached, so each invoke calls api.getReportRules again.
 */
internal class ReasonCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getReportRules()
}
