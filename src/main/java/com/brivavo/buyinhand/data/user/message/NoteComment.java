/*
 * Gson model of a comment on a Note, with its text and publish string defaulting to "", a status
 * code, and the note it belongs to, which stays null when absent.
 */
package com.brivavo.buyinhand.data.user.message;

import com.brivavo.buyinhand.data.note.Note;

public final class NoteComment {

    private long id;

    private String content = "";

    private String published = "";

    private int status;

    private Note note;

    /**
     * parent refers to another NoteComment, so replies form a chain that ends at a null parent;
     * anything walking it must stop there.
     */
    private NoteComment parent;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getPublished() {
        return this.published;
    }

    public final void setPublished(String published) {
        this.published = published;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final Note getNote() {
        return this.note;
    }

    public final void setNote(Note note) {
        this.note = note;
    }

    public final NoteComment getParent() {
        return this.parent;
    }

    public final void setParent(NoteComment noteComment) {
        this.parent = noteComment;
    }
}
