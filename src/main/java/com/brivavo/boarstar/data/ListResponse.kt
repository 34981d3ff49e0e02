/*
 * Base for list payloads, where hasNext maps the has_next JSON field.
 */
package com.brivavo.boarstar.data

import com.squareup.moshi.Json

abstract class ListResponse {
    @Json(name = "has_next")
    var hasNext: Int = 0
}
