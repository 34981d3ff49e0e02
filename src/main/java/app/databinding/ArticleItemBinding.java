/*
 * Article list item binding that wraps an included layout. The static includes table makes
 * mapBindings place the personage_item child binding in slot 1, and this class forwards its
 * Article to that child. Pending checks, invalidation and execution all cascade to the child, so
 * the outer binding reports work whenever either binding has some.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Article;

public class ArticleItemBinding extends ArticleItemBaseBinding {
    public static final IncludedLayouts
            includes;

    static {
        includes =
                new IncludedLayouts(2);
        // The include inside root slot 0, named personage_item, gets binding slot 1 from
        // R.layout.personage_item. The constructor casts that slot to ArticleDetailBinding.
        includes.setIncludes(0, new String[]{"personage_item"}, new int[]{1}, new int[]{R.layout.personage_item});
    }

    public final ArticleDetailBinding personageItem;
    public long dirtyFlags = -1L;

    public ArticleItemBinding(DataBindingComponent stage, View view) {
        this(stage, view, mapBindings(stage, view, 2, includes, null));
    }

    private ArticleItemBinding(DataBindingComponent stage, View view, Object[] bindings) {
        super(stage, view, 0
        );
        this.personageItem = (ArticleDetailBinding) bindings[1];
        // Registering the child as contained routes its rebind requests through this binding.
        setContainedBinding(this.personageItem);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setArticle(Article article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the child guards its own flags.
        if (personageItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidates the child as well, so both refresh on the next pass.
        personageItem.invalidateAll();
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
            j0 = dirtyFlags;
            dirtyFlags = 0;
        }

        Article article = this.article;

        // Mask 3 covers the article bit and the full-refresh bit. Only then is the article,
        // possibly null, handed to the child.
        if ((j0 & 3) != 0) {
            personageItem.setArticle(article);
        }
        // Runs the child's pending bindings on every pass, even when nothing here was dirty, since
        // the child may have been invalidated on its own.
        executeBindingsOn(this.personageItem);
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
