/*
 * Abstract binding base for a tile that stores a button and three info text views. The constructor
 * also receives a title text view but stores no field for it. No variables are declared, so
 * subclasses only map the views and pass them in.
 */
package app.databinding;

import android.view.View;

public abstract class TileBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Kept as final fields, so each view is fixed once the binding is built.
     */
    public final com.google.android.material.button.MaterialButton button;
    public final com.google.android.material.textview.MaterialTextView info1;
    public final com.google.android.material.textview.MaterialTextView info2;
    public final com.google.android.material.textview.MaterialTextView info3;

    public TileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , com.google.android.material.textview.MaterialTextView info1
        , com.google.android.material.textview.MaterialTextView info2
        , com.google.android.material.textview.MaterialTextView info3
        , com.google.android.material.textview.MaterialTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
    }

}
