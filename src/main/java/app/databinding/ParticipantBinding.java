/*
 * Abstract binding for an item with one avatar image and a Participant. The Participant is kept in
 * the public participant field, and setParticipant is left for a subclass to supply.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brivavo.boarstar.data.Participant;

public abstract class ParticipantBinding extends ViewDataBinding {
  public Participant participant;

  public final AppCompatImageView avatar;

  public ParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  public abstract void setParticipant(Participant participant);

  public static final int DEFAULT_STATE = 0;
}
