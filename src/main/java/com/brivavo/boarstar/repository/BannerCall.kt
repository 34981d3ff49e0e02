/*
 * Runs repository.api.getBanners whenever invoke is called and returns its result.
 */
package com.brivavo.boarstar.repository

internal class BannerCall(
    private val repository: ServiceHubRepository
) : () -> Any? {
    override fun invoke() = repository.api.getBanners()
}
