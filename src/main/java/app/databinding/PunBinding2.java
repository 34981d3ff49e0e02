/*
 * Abstract binding for a post row. The constructor keeps the icon, content layout, tag flexbox,
 * and the name, time, like and comment views. Subclasses bind a Pun and a PunListener through
 * setPun and setHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Pun;

import home.PunListener;

public abstract class PunBinding2 extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final LinearLayout contentLayout;

    public final FlexboxLayout tagsLayout;

    public final MaterialTextView nameView;

    public final MaterialTextView timeView;

    public final MaterialTextView likeView;

    public final MaterialTextView commentView;

    /**
     * pun and handler are only declared here. This class assigns neither, so both stay null until
     * a subclass setter stores them.
     */
    public Pun pun;

    public PunListener handler;

    public PunBinding2(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , LinearLayout contentLayout
            , FlexboxLayout tagsLayout
            , MaterialTextView nameView
            , MaterialTextView timeView
            , MaterialTextView likeView
            , MaterialTextView commentView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.tagsLayout = tagsLayout;
        this.nameView = nameView;
        this.timeView = timeView;
        this.likeView = likeView;
        this.commentView = commentView;
    }


    public abstract void setHandler(PunListener Handler);


    public abstract void setPun(Pun Pun);
}
