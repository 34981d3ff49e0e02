/*
 * Holds mobile, smsCode and region and forwards them, in that order, to repository.api.bindMobile
 * on invoke.
 */
package com.brivavo.boarstar.repository

internal class BindMobileCall(
    private val repository: ServiceHubRepository,
    private val mobile: String,
    private val smsCode: String,
    private val region: String
) : () -> Any? {
    override fun invoke() = repository.api.bindMobile(mobile, smsCode, region)
}
