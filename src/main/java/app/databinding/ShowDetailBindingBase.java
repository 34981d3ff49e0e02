/*
 * Abstract binding base for a show detail screen. The constructor takes every view the layout
 * binds and stores each as a final field: the header and info sections, four buttons, the tag and
 * flex rows, the cover, avatar and action icons, a PlayerView with its controls, and the text
 * fields. Two mutable variables, the Show and a click listener, are left to subclasses through
 * setShow and setClickListener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Show;

public abstract class ShowDetailBindingBase extends ViewDataBinding {
    public final com.google.android.material.button.MaterialButton btnFirst;
    public final com.google.android.material.button.MaterialButton btnFourth;
    public final com.google.android.material.button.MaterialButton btnSecond;
    public final com.google.android.material.button.MaterialButton btnThird;
    /**
     * Unlike the views, this field is not final, so implementations of setClickListener can
     * replace it between binds.
     */
    public View.OnClickListener clickListener;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout3;
    public final androidx.appcompat.widget.AppCompatImageView imgAvatar;
    public final androidx.appcompat.widget.AppCompatImageView imagePlay;
    public final androidx.appcompat.widget.AppCompatImageView imgBack;
    public final androidx.appcompat.widget.AppCompatImageView imgClose;
    public final androidx.appcompat.widget.AppCompatImageView imgComment;
    public final androidx.appcompat.widget.AppCompatImageView imgCover;
    public final androidx.appcompat.widget.AppCompatImageView imgLike;
    public final androidx.appcompat.widget.AppCompatImageView imgMore;
    public final androidx.appcompat.widget.AppCompatImageView imgPlay;
    public final androidx.appcompat.widget.AppCompatImageView imgShare;
    public final android.widget.LinearLayout layoutBottom;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutHeader;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutInfo;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutControls;
    /**
     * FlexboxLayout comes from the flexbox library and lays out children that wrap onto new lines.
     */
    public final com.google.android.flexbox.FlexboxLayout layoutFlex;
    public final android.widget.LinearLayout layoutTags;
    public final android.widget.LinearLayout layoutTop;
    /**
     * The Show being displayed. Like clickListener it is mutable, so setShow can swap it between
     * binds.
     */
    public Show show;
    /**
     * Media player view from ExoPlayer's UI library. It is stored like the other views, and no
     * player is attached here.
     */
    public final com.google.android.exoplayer2.ui.PlayerView player;
    public final com.google.android.material.textview.MaterialTextView txtCount;
    public final com.google.android.material.textview.MaterialTextView txtDesc;
    public final com.google.android.material.textview.MaterialTextView txtTitle;
    public final com.google.android.material.textview.MaterialTextView txtTime;
    public final com.google.android.material.textview.MaterialTextView txtGrinning;
    public final com.google.android.material.textview.MaterialTextView txtBeer;
    public final com.google.android.material.textview.MaterialTextView txtDowncast;

    /**
     * The parameters follow the order in which a subclass extracts views from its bindings array,
     * not the field order, so each argument must match the right view by position.
     */
    public ShowDetailBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout layoutTop, androidx.constraintlayout.widget.ConstraintLayout layoutInfo, com.google.android.material.button.MaterialButton btnFirst, com.google.android.material.button.MaterialButton btnSecond, com.google.android.material.button.MaterialButton btnThird, com.google.android.material.button.MaterialButton btnFourth, androidx.constraintlayout.widget.ConstraintLayout layoutControl, android.widget.LinearLayout layoutTags, androidx.constraintlayout.widget.ConstraintLayout constraintLayout3, com.google.android.flexbox.FlexboxLayout layoutFlex, android.widget.LinearLayout layoutBottom, androidx.appcompat.widget.AppCompatImageView imgCover, androidx.appcompat.widget.AppCompatImageView imgAvatar, androidx.appcompat.widget.AppCompatImageView imgShare, androidx.appcompat.widget.AppCompatImageView imgLike, androidx.appcompat.widget.AppCompatImageView imgComment, androidx.appcompat.widget.AppCompatImageView imgMore, androidx.appcompat.widget.AppCompatImageView imgPlay, androidx.appcompat.widget.AppCompatImageView imgBack, androidx.appcompat.widget.AppCompatImageView imgClose, com.google.android.exoplayer2.ui.PlayerView player, androidx.constraintlayout.widget.ConstraintLayout layoutControls, com.google.android.material.textview.MaterialTextView txtTitle, com.google.android.material.textview.MaterialTextView txtTime, com.google.android.material.textview.MaterialTextView txtCount, com.google.android.material.textview.MaterialTextView txtDesc, androidx.appcompat.widget.AppCompatImageView imagePlay, androidx.constraintlayout.widget.ConstraintLayout layoutHeader, com.google.android.material.textview.MaterialTextView txtGrinning, com.google.android.material.textview.MaterialTextView txtBeer, com.google.android.material.textview.MaterialTextView txtDowncast) {
        // The field count goes straight to ViewDataBinding, which sizes its listener slots from
        // it.
        super(bindingComponent, root, localFieldCount);
        // Each argument is stored as given with no null check, so a missing view only shows up
        // later as a null field.
        this.layoutTop = layoutTop;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.btnFourth = btnFourth;
        this.layoutTags = layoutTags;
        this.constraintLayout3 = constraintLayout3;
        this.layoutFlex = layoutFlex;
        this.layoutBottom = layoutBottom;
        this.imgCover = imgCover;
        this.imgAvatar = imgAvatar;
        this.imgShare = imgShare;
        this.imgLike = imgLike;
        this.imgComment = imgComment;
        this.imgMore = imgMore;
        this.imgPlay = imgPlay;
        this.imgBack = imgBack;
        this.imgClose = imgClose;
        this.player = player;
        this.layoutControls = layoutControls;
        this.txtTitle = txtTitle;
        this.txtTime = txtTime;
        this.txtCount = txtCount;
        this.txtDesc = txtDesc;
        this.imagePlay = imagePlay;
        this.layoutHeader = layoutHeader;
        this.layoutInfo = layoutInfo;
        this.txtGrinning = txtGrinning;
        this.txtBeer = txtBeer;
        this.txtDowncast = txtDowncast;
    }

    /**
     * Each subclass decides how a new Show or listener marks the binding dirty and whether it
     * requests a rebind.
     */
    public abstract void setShow(Show show);
    public abstract void setClickListener(View.OnClickListener onClickListener);
}
