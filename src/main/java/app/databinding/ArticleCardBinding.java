/*
 * Article card binding built on three views that mapBindings collects: root, cover image and
 * title. The constructor clears their tags and marks everything dirty. Each executeBindings then
 * pushes the current Article's picture URI and title into the views. setArticle and setVariable(2)
 * both set the article bit in dirtyFlags and request a rebind. executeBindings takes a snapshot of
 * the flags and clears them under the lock before it reads the article.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Article;


public class ArticleCardBinding extends ArticleCardBaseBinding {

    public final MaterialTextView titleText;
    /**
     * Bit 1 means the article changed and bit 2 means a full refresh. Starting at -1, with all
     * bits set, makes hasPendingBindings true before the constructor's invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public ArticleCardBinding(DataBindingComponent stage, View view) {
        this(stage, view, mapBindings(stage, view, 3, null, null));
    }

    private ArticleCardBinding(DataBindingComponent stage, View view, Object[] bindings) {
        super(stage, view, 0,
                (AppCompatImageView) bindings[1]
        );
        this.coverImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (MaterialTextView) bindings[2];
        this.titleText.setTag(null);
        // Storing this binding under R.id.dataBinding lets the data-binding library find it again
        // from the root view.
        view.setTag(R.id.dataBinding, this);
        // Sets the full-refresh bit, so the first pass fills the views even if no article is ever
        // set.
        invalidateAll();
    }

    @Override
    public void setArticle(Article article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Property id 2 is the same id that setVariable accepts for the article.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits. executeBindings tests mask 3, so either bit
            // still triggers an update.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long j0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setArticle that arrives during binding sets
            // a fresh bit for the next pass instead of being lost.
            j0 = dirtyFlags;
            dirtyFlags = 0;
        }

        Uri articlePicUrl = null;
        String articleTitle = null;
        Article article = this.article;

        // Mask 3 covers the article bit (1) and the full-refresh bit (2). After invalidateAll, j0
        // is 2 and 2 & 3 = 2, so the views update. With a null article, both values stay null and
        // are bound as null.
        if (((j0 & 3) != 0)) {

            if ((article) != null) {

                articlePicUrl = article.uri();
                articleTitle = article.getTitle();
            }
        }
        if ((j0 & 3) != 0) {
            // The corner radius comes from the dimen_6dp resource, which getDimension converts to
            // pixels.
            ImageAdapter.loadRoundedImage(this.coverImage
                    , articlePicUrl
                    , this.coverImage.getResources().getDimension(R.dimen.dimen_6dp)
            );
            TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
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
