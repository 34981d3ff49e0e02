/*
 * Abstract binding for an article detail layout that holds no view references, only the bound
 * Article and an abstract setArticle for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Article;

public abstract class ArticleDetailBinding extends ViewDataBinding {

    public static final int sDefaultFlag;
    static {
        sDefaultFlag = 0;
    }

    public Article article;

    public ArticleDetailBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setArticle(Article Article);
}
