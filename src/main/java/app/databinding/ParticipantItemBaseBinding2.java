/*
 * Abstract binding for a participant item that stores an avatar image and a name text view, and
 * holds the Participant variable that subclasses set through setParticipant. Its static inflate
 * builds a binding from the performance_participant_item layout.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.View;

public abstract class ParticipantItemBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public com.brivavo.boarstar.data.Participant mParticipant;
    public final androidx.appcompat.widget.AppCompatImageView avatar;
    public final com.google.android.material.textview.MaterialTextView name;

    public ParticipantItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView avatar
        , com.google.android.material.textview.MaterialTextView name
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.name = name;
    }

    public static ParticipantItemBaseBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the default component is read, but no component is passed on
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // inflateInternal inflates the layout and returns the binding tied to it; the cast
        // succeeds only if that layout's binding class extends this one.
        return (ParticipantItemBaseBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.brivavo.boarstar.R.layout.performance_participant_item, root, attachToRoot, null);
    }

    /**
     * Implementations store the participant and schedule a rebind.
     */
    public abstract void setParticipant(com.brivavo.boarstar.data.Participant Participant);
}
