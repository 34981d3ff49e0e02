/*
 * Abstract binding base that holds one nullable Article. A concrete subclass implements setArticle
 * to assign it, and NONE is the constant 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Article;

public abstract class ArticleBinding extends ViewDataBinding {

    public static final int NONE;

    public Article article;

    static {
        NONE = 0;
    }

    public ArticleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setArticle(@Nullable Article article);

}
