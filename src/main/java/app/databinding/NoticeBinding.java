/*
 * Abstract binding for a notice row. It exposes the title text view and a NoticeSystem field for
 * subclasses to bind; the image view passed to the constructor is not kept.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.NoticeSystem;

public abstract class NoticeBinding extends ViewDataBinding {

    public final MaterialTextView titleView;

    public NoticeSystem notice;

    public NoticeBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView image
            , MaterialTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
    }


    public abstract void setNotice(NoticeSystem Notice);
}
