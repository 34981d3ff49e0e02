/*
 * Stores bannerPosition and passes it to repository.api.getBannersByLocation on each invoke,
 * returning the result.
 */
package com.brivavo.boarstar.repository

internal class BannerPositionCall(
    private val repository: ServiceHubRepository,
    private val bannerPosition: Int
) : () -> Any? {
    override fun invoke() = repository.api.getBannersByLocation(bannerPosition)
}
