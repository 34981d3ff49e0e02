/*
 * Response wrapper holding one optional note parsed from JSON.
 */
package com.brivavo.buyinhand.data.note

data class NoteResponse(
    val note: Note? = null
)
