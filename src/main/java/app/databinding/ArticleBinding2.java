/*
 * Abstract view binding for an article layout that exposes two image views and two constraint
 * layouts, and carries a current and a previous Article for a subclass to bind. The constructor
 * forwards the binding component, root and observable-field count to ViewDataBinding. The two
 * abstract setters are where a subclass records each Article.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Article;

public abstract class ArticleBinding2 extends ViewDataBinding {

    public static final int sDefaultFlag;
    static {
        sDefaultFlag = 0;
    }

    public final androidx.appcompat.widget.AppCompatImageView imageLeft;
    public final androidx.appcompat.widget.AppCompatImageView imageRight;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public Article article;
    public Article previousArticle;

    /**
     * Views arrive in the order rootLayout, contentLayout, imageLeft, imageRight, which differs
     * from the field order, so callers must pass them positionally in exactly this sequence.
     */
    public ArticleBinding2(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.appcompat.widget.AppCompatImageView imageLeft
        , androidx.appcompat.widget.AppCompatImageView imageRight
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }
    public abstract void setArticle(Article Article);
    public abstract void setPreviousArticle(Article PreviousArticle);
}
