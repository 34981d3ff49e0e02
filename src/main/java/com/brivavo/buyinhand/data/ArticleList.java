package com.brivavo.buyinhand.data;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Page of articles; the list is null when the JSON has none.
 */
public final class ArticleList extends ListField {

    @Nullable
    private List<Article> articles;

    @Nullable
    public final List<Article> getArticles() {
        return articles;
    }
}
