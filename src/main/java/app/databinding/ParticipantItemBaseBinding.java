/*
 * Abstract base for a participant row binding. It keeps two buttons, an action Group, an avatar
 * and two text views from the constructor, holds the Participant, and declares setParticipant for
 * a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brivavo.boarstar.data.Participant;

public abstract class ParticipantItemBaseBinding extends ViewDataBinding {
    public static final int
            sDefaultFlag;

    static {
        sDefaultFlag = 0;
    }

    public final MaterialButton btnPrimary;
    public final MaterialButton btnSecondary;
    public final Group groupActions;
    public final AppCompatImageView avatarImage;
    public final MaterialTextView nameText;
    public final MaterialTextView infoText;
    public Participant participant;
    /**
     * Fields are assigned by position under other names: btnTeamStatus becomes btnPrimary,
     * btnRespond becomes btnSecondary, layoutLotInternal becomes groupActions, number becomes
     * nameText and count becomes infoText. numberLayout is not stored.
     */
    public ParticipantItemBaseBinding(Object stage, View view
            , int localFieldCount, MaterialButton btnTeamStatus, MaterialButton btnRespond
            , ConstraintLayout numberLayout, Group layoutLotInternal, AppCompatImageView avatar
            , MaterialTextView number, MaterialTextView count
    ) {
        super(stage, view, localFieldCount);
        this.btnPrimary = btnTeamStatus;
        this.btnSecondary = btnRespond;
        this.groupActions = layoutLotInternal;
        this.avatarImage = avatar;
        this.nameText = number;
        this.infoText = count;
    }

    public abstract void setParticipant(Participant participant);
}
