/*
 * Abstract data-binding base for a manuscript row with an icon and a title. It keeps both views as
 * final fields and leaves setManuscript to the concrete binding, which owns how the manuscript
 * field is filled and shown.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Manuscript;

public abstract class ManuscriptBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final MaterialTextView titleText;

    public Manuscript manuscript;

    public ManuscriptBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView, MaterialTextView titleText
            , MaterialTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
    }

    public abstract void setManuscript(Manuscript manuscript);
}
