/*
 * Binds one Article into a screen whose only bound view is an included item layout, and forwards
 * the article to that nested binding. setArticle stores the value and marks bit 0x1, and
 * invalidateAll marks bit 0x2. executeBindings clears the flags under the lock, passes the article
 * down when either bit is set, then runs the nested binding in the same pass. Invalidation and
 * pending checks also reach into the nested binding, so the two act as one unit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Article;

public class ArticleBindingImpl extends ArticleBinding  {

    /**
     * Declares binding index 1 inside root index 0 as the included interview_item layout, so
     * mapBindings returns its binding there instead of a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // views
    public final ArticleItemBinding2 interviewItem;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2, the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"interview_item"}, new int[] {1}, new int[] {R.layout.interview_item});
    }

    public ArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private ArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        androidx.constraintlayout.widget.ConstraintLayout _root = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        _root.setTag(null);
        this.interviewItem = (ArticleItemBinding2) bindings[1];
        // Links the included binding to this one so its rebind requests are routed through the
        // parent.
        setContainedBinding(this.interviewItem);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        // The nested binding is invalidated as well, so a full rebind also refreshes the included
        // layout.
        interviewItem.invalidateAll();
        requestRebind();
    }

    /**
     * Returns {@code true} if any {@link ViewDataBinding} has been invalidated
     * or {@code false} if all bindings validated.
     *
     * @return True if the UI has been invalidated due to a data change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (interviewItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setArticle(Article Article) {
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = this.article;
        // 0x3 covers both the set-article bit and the full-rebind bit; a null article is passed on
        // as null.
        if ((dirtyFlags & 0x3L) != 0) {

            interviewItem.setArticle(article);
        }
        // Runs the included binding's pending work now, so the article handed down above shows in
        // this same pass.
        executeBindingsOn(interviewItem);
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
