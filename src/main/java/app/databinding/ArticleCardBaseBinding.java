/*
 * Abstract base for an article card binding that holds the cover image view and the current
 * Article. setArticle is left to a subclass such as ArticleCardBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Article;

public abstract class ArticleCardBaseBinding extends ViewDataBinding {
    public static final int
            sDefaultFlag;

    static {
        sDefaultFlag = 0;
    }

    public final AppCompatImageView coverImage;
    public Article article;
    /**
     * The imgIcon argument becomes the coverImage field.
     */
    public ArticleCardBaseBinding(Object stage, View view
            , int localFieldCount, AppCompatImageView imgIcon
    ) {
        super(stage, view, localFieldCount);
        this.coverImage = imgIcon;
    }

    public abstract void setArticle(Article article);
}
