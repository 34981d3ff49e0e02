/*
 * Binds one Article to an item layout: the article's uri is passed with the image view to
 * ImageAdapter.loadImage, and its title goes to tvTitle. Setting the article or calling
 * invalidateAll marks a dirty bit and requests a rebind. executeBindings later reads the article
 * once and pushes both values together.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.ImageAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Article;

public class ArticleItemBinding3 extends ArticleItemBinding2 {

    public final MaterialTextView tvTitle;
    /**
     * Bit 0x1 marks a new article and 0x2 a full rebind; the starting -1L is replaced by 0x2 when
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    
    public ArticleItemBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    private ArticleItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (AppCompatImageView) bindings[1]
        );
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvTitle = (MaterialTextView) bindings[2];
        this.tvTitle.setTag(null);
        // Storing the binding as the root's tag lets data binding find this binding again from the
        // root view; invalidateAll then queues the first pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setArticle(Article article) {
        this.article = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Executes pending databinding ops.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a bit set by setArticle while the views are being
        // written is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Uri articleImage = null;
        String articleTitle = null;
        Article article = this.article;

        // Mask 0x3 covers both the article bit and the full-rebind bit; with a null article both
        // values stay null and are still passed to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {
                if (article != null) {
                    // read article.uri()
                    articleImage = article.uri();
                    // read article.title
                    articleTitle = article.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageAdapter.loadImage(this.imageView, articleImage);
            TextViewBindingAdapter.setText(this.tvTitle, articleTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
