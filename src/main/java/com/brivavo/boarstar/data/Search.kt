/*
 * Stores a search text with its timestamp as an ObjectBox entity.
 */
package com.brivavo.boarstar.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Search(
    @Id var id: Long = 0,
    var content: String? = null,
    var timestamp: Long? = 0)
