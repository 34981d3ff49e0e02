/*
 * Holds a nullable ArrayList of Note values and extends ListField.
 */
package com.brivavo.buyinhand.data.note

import com.brivavo.buyinhand.data.ListField

data class NoteList(val notes: ArrayList<Note>? = null): ListField()
