/*
 * Binds one Article into a card layout. setArticle stores the article and sets bit 0x1,
 * invalidateAll sets bit 0x2, and both ask for a rebind. executeBindings later takes and clears
 * the flags. When either bit is set, it reads the article's uri and title and pushes them into
 * imageView and titleView. A null article leaves both values null, so the image loader and the
 * text view receive null.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;


import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Article;

public class ArticleCardBinding2 extends ArticleDetailBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs. It is read and written under this object's lock.
     */
    public long dirtyFlags = -1L;

    public final AppCompatImageView imageView;

    public final MaterialTextView titleView;

    public ArticleCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ArticleCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (MaterialTextView) bindings[2];
        this.titleView.setTag(null);
        // Lets this binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full bind, so the views are filled even if setArticle is never
        // called.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setArticle(Article article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Uses id 2, the same id that setVariable maps to setArticle.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String articleTitleReplace = null;
        Uri articleUri = null;
        String articleTitle = null;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter call made during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Article article = this.article;
        if ((dirtyFlags & 0x3L) != 0) {
            if (article != null) {
                articleUri = article.uri();
                articleTitle = article.getTitle();
            }
            // Titles carry escaped line breaks
            if (articleTitle != null) {
                // Example: a stored title of A, backslash, n, B becomes A, a real line break, then
                // B.
                articleTitleReplace = articleTitle.replace("\\n", "\n");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageAdapter.loadImage(this.imageView, articleUri);
            TextViewBindingAdapter.setText(this.titleView, articleTitleReplace);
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
            // Assigns rather than ORs, so any pending 0x1 is dropped; 0x2 alone still passes the
            // 0x3 mask in executeBindings.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
