/*
 * Gson response wrapper holding a note list under the key note_list.
 */
package com.brivavo.buyinhand.data.note

import com.google.gson.annotations.SerializedName

data class NoteListResponse(
    @SerializedName("note_list") val list: NoteList? = null
)
