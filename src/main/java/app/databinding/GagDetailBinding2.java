/*
 * Abstract binding for a gag detail screen that exposes dividers, share and like buttons, a
 * content layout, a toolbar and author, count, date, tag and title texts, and holds the Gag being
 * shown. The constructor takes every view of the layout positionally, forwards the first three
 * arguments to ViewDataBinding and stores only the views listed as fields. setGag is left to a
 * subclass.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Gag;

public abstract class GagDetailBinding2 extends ViewDataBinding {

    /**
     * The three dividers are plain View references, so only View methods are available on them
     * without a cast.
     */
    public final android.view.View divider;
    public final android.view.View dividerBottom;
    public final android.view.View dividerTop;
    public final com.google.android.material.button.MaterialButton shareButton;
    public final com.google.android.material.button.MaterialButton likeButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final com.google.android.material.textview.MaterialTextView authorText;
    public final com.google.android.material.textview.MaterialTextView countText;
    public final com.google.android.material.textview.MaterialTextView dateText;
    public final com.google.android.material.textview.MaterialTextView tagText;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public Gag gag;

    /**
     * Twenty-one view arguments follow localFieldCount. Appbar, cardView, guideline, the four
     * images, firstLabelText and secondLabelText are accepted but not stored. The title text comes
     * after author and before date, and the two extra dividers come last, so a subclass must pass
     * the views in exactly this sequence.
     */
    public GagDetailBinding2(Object bindingComponent, android.view.View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , com.google.android.material.button.MaterialButton shareButton
        , com.google.android.material.button.MaterialButton likeButton
        , com.google.android.material.card.MaterialCardView cardView
        , android.view.View divider
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.appcompat.widget.AppCompatImageView image
        , androidx.appcompat.widget.AppCompatImageView imageAuthor
        , androidx.appcompat.widget.AppCompatImageView imageMotto
        , androidx.appcompat.widget.AppCompatImageView imageTime
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.textview.MaterialTextView firstLabelText
        , com.google.android.material.textview.MaterialTextView authorText
        , com.google.android.material.textview.MaterialTextView titleText
        , com.google.android.material.textview.MaterialTextView dateText
        , com.google.android.material.textview.MaterialTextView secondLabelText
        , com.google.android.material.textview.MaterialTextView countText
        , com.google.android.material.textview.MaterialTextView tagText
        , android.view.View dividerBottom
        , android.view.View dividerTop
        ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.authorText = authorText;
        this.countText = countText;
        this.dateText = dateText;
        this.tagText = tagText;
        this.titleText = titleText;
    }
    public abstract void setGag(Gag Gag);
}
