/*
 * Gson model of a comment on an Article, holding its text, a publish string, a status code and the
 * article it belongs to. The strings default to "", while article and parent stay null when absent
 * from the JSON.
 */
package com.brivavo.buyinhand.data.user.message;

import com.brivavo.buyinhand.data.Article;

public final class ArticleComment {

    private long id;

    private String content = "";

    private String published = "";

    private int status;

    private Article article;

    /**
     * parent has the same type, so a comment can nest the one it answers, and that one its own
     * parent; the chain ends where parent is null, and code walking it must stop there.
     */
    private ArticleComment parent;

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

    public final Article getArticle() {
        return this.article;
    }

    public final void setArticle(Article article) {
        this.article = article;
    }

    public final ArticleComment getParent() {
        return this.parent;
    }

    public final void setParent(ArticleComment articleComment) {
        this.parent = articleComment;
    }
}
