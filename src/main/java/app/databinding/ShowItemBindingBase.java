/*
 * Abstract binding base for a show list item. It stores the icon, arrow, root row and name text as
 * final fields, and leaves two mutable variables, the Show and a ShowActionListener named
 * viewModel, to be set through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Show;

import app.landing.ShowActionListener;

public abstract class ShowItemBindingBase extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView imgArrow;
    public final androidx.appcompat.widget.AppCompatImageView imgIcon;
    public final android.widget.LinearLayout layoutRoot;
    public Show show;
    public final com.google.android.material.textview.MaterialTextView txtName;
    /**
     * Typed as ShowActionListener, the same type setViewModel takes.
     */
    public ShowActionListener viewModel;

    public ShowItemBindingBase(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView imgIcon, androidx.appcompat.widget.AppCompatImageView imgArrow, android.widget.LinearLayout layoutRoot, com.google.android.material.textview.MaterialTextView txtName) {
        super(bindingComponent, root, localFieldCount);
        this.imgIcon = imgIcon;
        this.imgArrow = imgArrow;
        this.layoutRoot = layoutRoot;
        this.txtName = txtName;
    }

    public abstract void setShow(Show show);
    public abstract void setViewModel(ShowActionListener showViewModel);
}
