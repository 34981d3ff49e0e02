/*
 * Abstract base for an article list item binding that holds only the current Article and declares
 * setArticle for a subclass. It keeps no view references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Article;

public abstract class ArticleItemBaseBinding extends ViewDataBinding {
    public static final int
            sDefaultFlag;

    static {
        sDefaultFlag = 0;
    }

    public Article article;
    public ArticleItemBaseBinding(Object stage, View view
            , int localFieldCount
    ) {
        super(stage, view, localFieldCount);
    }

    public abstract void setArticle(Article article);
}
