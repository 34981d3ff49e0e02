/*
 * Holds no data and stands for a JSON object whose contents are ignored.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Empty
