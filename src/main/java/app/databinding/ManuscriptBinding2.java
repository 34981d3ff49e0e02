/*
 * Abstract binding for a manuscript header with back and more buttons, and a Manuscript bound
 * through a subclass's setManuscript. The guideline and title view given to the constructor are
 * not kept as fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Manuscript;

public abstract class ManuscriptBinding2 extends ViewDataBinding {

    public final AppCompatImageView backButton;

    public final AppCompatImageView moreButton;

    /**
     * Never assigned in this class, so it is null until a subclass sets it.
     */
    public Manuscript manuscript;

    public ManuscriptBinding2(Object bindingComponent, View root, int localFieldCount
            , Guideline guideline
            , AppCompatImageView backButton
            , AppCompatImageView moreButton
            , MaterialTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.backButton = backButton;
        this.moreButton = moreButton;
    }


    public abstract void setManuscript(Manuscript Manuscript);
}
