/*
 * Binds two articles into a detail layout, a previous one and a current one, and gives each its
 * own dirty bit. setPreviousArticle sets 0x1, setArticle sets 0x2 and invalidateAll sets 0x4.
 * executeBindings takes and clears the flags. It refreshes the previous-article views when mask
 * 0x5 matches and the current-article views when 0x6 matches, so changing one article leaves the
 * other's views alone. The previous article feeds imageRight, titleView and the visibility of
 * contentLayout. The current article feeds imageLeft and nextTitleView.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Article;

public class ArticleDetailBinding2 extends ArticleBinding2 {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The layout with this id has no binding expression of its own, so it is found by id and
        // placed in slot 6 of the seven-slot array.
        viewIds.put(R.id.constraintLayout, 6);
    }

    public long dirtyFlags = -1L;

    public final MaterialTextView nextTitleView;

    public final MaterialTextView titleView;

    public ArticleDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root LinearLayout at 0, the bound views at 1 to 5, and the id-mapped
        // ConstraintLayout at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private ArticleDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
        );
        this.contentLayout.setTag(null);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nextTitleView = (MaterialTextView) bindings[2];
        this.nextTitleView.setTag(null);
        this.titleView = (MaterialTextView) bindings[5];
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPreviousArticle(Article previousArticle) {
        this.previousArticle = previousArticle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 3 is the one that setVariable routes to setPreviousArticle.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setArticle(Article article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Only bit 0x2 is set here, so the next pass leaves the previous-article views untouched.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Boolean previousArticleIsNull = null;
        Uri previousArticleUri = null;
        String previousArticleTitle = null;
        Uri articleUri = null;
        String articleTitle = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Article previousArticle = this.previousArticle;
        Article article = this.article;
        // Example: after only setPreviousArticle, the flags are 0x1. Then 0x1 & 0x5 is nonzero and
        // 0x1 & 0x6 is zero, so only this block and its matching view block run.
        if ((dirtyFlags & 0x5L) != 0) {
            if (previousArticle != null) {
                previousArticleUri = previousArticle.uri();
                previousArticleTitle = previousArticle.getTitle();
            }
            // Computed under the same mask as its use below, so it is never null when it is read
            // there.
            previousArticleIsNull = (previousArticle) == (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (article != null) {
                articleUri = article.uri();
                articleTitle = article.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Keeps its space but is hidden while there is no previous article
            this.contentLayout.setVisibility((previousArticleIsNull != null && previousArticleIsNull) ? View.INVISIBLE : View.VISIBLE);
            // getDimension returns the dimen value converted to pixels for the current display,
            // and that value is passed to the rounded image loader.
            ImageAdapter.loadRoundedImage(this.imageRight, previousArticleUri, this.imageRight.getResources().getDimension(R.dimen.dimen_6dp));
            TextViewBindingAdapter.setText(this.titleView, previousArticleTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageAdapter.loadRoundedImage(this.imageLeft, articleUri, this.imageLeft.getResources().getDimension(R.dimen.dimen_6dp));
            // The current article's title goes to nextTitleView, while the previous article's
            // title went to titleView above.
            TextViewBindingAdapter.setText(this.nextTitleView, articleTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both 0x5 and 0x6, so a full invalidation refreshes both articles.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setPreviousArticle((Article) variable);
        } else if (2 == variableId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
