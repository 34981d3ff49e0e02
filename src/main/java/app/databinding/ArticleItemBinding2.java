/*
 * Abstract data-binding base for one article row: it holds the row's image view and an Article
 * slot that a concrete subclass must fill and bind through setArticle.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Article;

public abstract class ArticleItemBinding2 extends ViewDataBinding {       public static final int DEFAULT_INDEX=0;

    public Article article;
    public final AppCompatImageView imageView;

    public ArticleItemBinding2(Object component, View root, int localFieldCount, AppCompatImageView imageView) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setArticle(Article article);
}
