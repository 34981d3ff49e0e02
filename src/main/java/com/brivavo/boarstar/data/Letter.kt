/*
 * Holds a single symbol string, which is empty when built without arguments.
 */
package com.brivavo.boarstar.data

data class Letter(
    var symbol: String = ""
)
