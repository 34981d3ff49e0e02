/*
 * Binds one Article into the platform's two-line list row. setArticle stores the item and asks for
 * a rebind, and executeBindings fills the two texts.
 */
package com.brivavo.buyinhand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavo.boarstar.databinding.ModelBinding;
import com.brivavo.buyinhand.data.Article;

/**
 * An article row (written by hand): the title over the publishing time and comment count.
 */
public final class ArticleItemBinding extends ModelBinding {
    public final TextView txtTitle;
    public final TextView txtInfo;
    private Article article;

    private ArticleItemBinding(View root) {
        super(root);
        // The ids are the platform's text1 and text2 because the row inflates
        // android.R.layout.simple_list_item_2, not an app layout.
        txtTitle = root.findViewById(android.R.id.text1);
        txtInfo = root.findViewById(android.R.id.text2);
    }

    public static ArticleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ArticleItemBinding(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    public void setArticle(Article article) {
        this.article = article;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // A row with no article set keeps the layout's empty texts.
        if (article == null) {
            return;
        }
        txtTitle.setText(article.getTitle());
        // Time and count are joined by two spaces: a published time T with 3 comments shows as T,
        // two spaces, then 3.
        txtInfo.setText(article.getPublishedTime() + "  " + article.getCommentTotal());
    }
}
