/*
 * Abstract base binding that holds one MaterialCardView, given by a subclass, next to the state
 * ViewDataBinding builds from component, root and dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    public CardBinding(Object component, View root, int dirty, MaterialCardView cardView) {
        super(component, root, dirty);
        this.cardView = cardView;
    }

}
