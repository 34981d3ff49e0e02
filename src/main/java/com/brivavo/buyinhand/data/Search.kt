/*
 * ObjectBox entity for saved search text and its timestamp; id 0 marks a new record.
 */
package com.brivavo.buyinhand.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Search(@Id var id: Long = 0, var content: String? = null, var timestamp: Long? = 0)
