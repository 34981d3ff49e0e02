/*
 * Abstract binding base for a layout with one Material text view, which the constructor passes
 * through ViewDataBinding setup and keeps as titleText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class SingleTextBinding2 extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    @NonNull
    public final MaterialTextView titleText;


    public SingleTextBinding2(Object obj, View view, int i, MaterialTextView textView) {
        super(obj, view, i);
        this.titleText = textView;
    }
}
