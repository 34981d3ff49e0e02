package com.brivavo.buyinhand.f.e

import io.reactivex.functions.BiPredicate

/**
 * Retries a failed source at most times times.
 */
class RetryCounter(private val times: Int) : BiPredicate<Int, Throwable> {

    override fun test(attempt: Int, error: Throwable): Boolean = attempt <= times
}
