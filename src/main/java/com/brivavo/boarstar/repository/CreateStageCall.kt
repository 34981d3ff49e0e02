/*
 * Hands the formFields map to repository.api.createShow on invoke and returns that call's result.
 */
package com.brivavo.boarstar.repository

internal class CreateStageCall(
    private val repository: ServiceHubRepository,
    private val formFields: Map<String, String>
) : () -> Any? {
    override fun invoke() = repository.api.createShow(formFields)
}
