/*
 * Abstract data-binding base for a pun row with one title text. It is bound to two variables, the
 * Pun shown and a PunListener, each set through an abstract setter that the concrete binding
 * implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Pun;

import home.PunListener;

public abstract class PunBinding extends ViewDataBinding {

    public final MaterialTextView titleText;

    public Pun pun;
    public PunListener item;

    public PunBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setPun(Pun pun);

    public abstract void setItem(PunListener item);
}
