package com.brivavo.buyinhand.data;

import androidx.annotation.Nullable;

/**
 * Wraps a single article; null when the JSON has none.
 */
public final class ArticleResponse {

    @Nullable
    private Article article;

    @Nullable
    public final Article getArticle() {
        return article;
    }
}
