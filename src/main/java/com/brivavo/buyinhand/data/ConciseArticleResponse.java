/*
 * Response body with an id, a name and an article_list; name starts as an empty string and has no
 * setter, so only deserialization fills it. DeepPitArticleResponse reuses this shape.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.annotations.SerializedName;

public class ConciseArticleResponse {
    @SerializedName("article_list")
    private ArticleList articleList;
    private long id;
    private final String name;

    public ConciseArticleResponse() {
        name = "";
    }

    public final ArticleList getArticleList() {
        return this.articleList;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
