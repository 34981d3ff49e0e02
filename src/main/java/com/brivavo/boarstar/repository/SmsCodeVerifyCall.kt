/*
 * Holds mobile and smsCode and passes them, in that order, to repository.api.bindCode on invoke.
 */
package com.brivavo.boarstar.repository

internal class SmsCodeVerifyCall(
    private val repository: ServiceHubRepository,
    private val mobile: String,
    private val smsCode: String
) : () -> Any? {
    override fun invoke() = repository.api.bindCode(mobile, smsCode)
}
