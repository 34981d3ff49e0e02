/*
 * Abstract data-binding base for a card row that keeps typed references to a close button, two
 * cards and a divider taken from the inflated layout. A generated subclass maps the views and
 * passes them in through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardItemBinding extends ViewDataBinding {

    public final AppCompatImageButton closeButton;
    public final MaterialCardView leftCard;
    public final MaterialCardView rightCard;
    public final View divider;

    /**
     * The super call ties the binding to the root view, and localFieldCount sets how many
     * observable slots a subclass may register.
     */
    public CardItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton closeButton, Group group, MaterialCardView leftCard, MaterialCardView rightCard, MaterialTextView leftTitle, MaterialTextView rightTitle, MaterialTextView centerTitle, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.divider = divider;
    }
}
