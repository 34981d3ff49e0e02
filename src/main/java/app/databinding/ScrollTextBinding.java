/*
 * Abstract data-binding base for a scrolling text layout that keeps its scroll view, its title
 * text and its content text. The constructor receives more text views than it stores in fields.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ScrollTextBinding extends ViewDataBinding {

    public final MaterialTextView titleText;
    public final MaterialTextView contentText;
    public final NestedScrollView scrollView;



    /**
     * The parameter order must match the order in which a generated subclass passes its mapped
     * views.
     */
    public ScrollTextBinding(Object component, View root, int localFieldCount, NestedScrollView scrollView, MaterialTextView titleHint, MaterialTextView titleText, MaterialTextView descriptionText, MaterialTextView captionText, MaterialTextView contentText, MaterialTextView footerText) {
        super(component, root, localFieldCount);
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.contentText = contentText;



    }
    }
