/*
 * Gson model of the payload inside a Message: a type string, a title and a message text, plus
 * optional links to a Note, NoteComment, Topic, ArticleComment or Article. Strings default to ""
 * when their keys are absent, while each linked object stays null unless the JSON carries it, so
 * readers must null-check whichever one they use.
 */
package com.brivavo.buyinhand.data.user.message;

import com.google.gson.annotations.SerializedName;

import com.brivavo.buyinhand.data.Article;
import com.brivavo.buyinhand.data.note.Note;
import com.brivavo.buyinhand.data.note.Topic;

public final class Content {

    private String type = "";

    private String title = "";

    /**
     * Message.text() uses this value as the first part of its display string.
     */
    private String message = "";

    private Note note;

    /**
     * The JSON keys note_comment and article_comment fill noteComment and articleComment; the
     * other fields use their own names as keys.
     */
    @SerializedName(value = "note_comment")
    private NoteComment noteComment;

    private Topic topic;

    @SerializedName(value = "article_comment")
    private ArticleComment articleComment;

    private Article article;

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Note getNote() {
        return this.note;
    }

    public final void setNote(Note note) {
        this.note = note;
    }

    public final NoteComment getNoteComment() {
        return this.noteComment;
    }

    public final void setNoteComment(NoteComment noteComment) {
        this.noteComment = noteComment;
    }

    public final Topic getTopic() {
        return this.topic;
    }

    public final void setTopic(Topic topic) {
        this.topic = topic;
    }

    public final ArticleComment getArticleComment() {
        return this.articleComment;
    }

    public final void setArticleComment(ArticleComment articleComment) {
        this.articleComment = articleComment;
    }

    public final Article getArticle() {
        return this.article;
    }

    public final void setArticle(Article article) {
        this.article = article;
    }
}
