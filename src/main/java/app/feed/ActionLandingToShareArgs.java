/*
 * Navigation directions that carry one required Gag to the share destination. The constructor
 * rejects a null gag and stores it in the arguments map under "gag". getArguments copies it into a
 * Bundle as a Parcelable or a Serializable, depending on which interface Gag implements, and
 * getActionId names the action. equals, hashCode and toString are all derived from the stored gag
 * and the action id.
 */
package app.feed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Gag;

import java.io.Serializable;
import java.util.HashMap;

public class ActionLandingToShareArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The directions parameter is not read; only the gag is kept.
     */
    public ActionLandingToShareArgs(Gag gag, GagLandingFragmentDirections directions) {
        if (gag != null) {
            this.arguments.put("gag", gag);
            return;
        }
        throw new IllegalArgumentException("Argument \"gag\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("gag")) {
            Gag gag = (Gag) this.arguments.get("gag");
            // The Parcelable branch is checked first, so a Gag implementing both interfaces is
            // written as a Parcelable. A null gag also takes this branch and is stored as a null
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(Gag.class) || gag == null) {
                bundle.putParcelable("gag", (Parcelable) Parcelable.class.cast(gag));
            } else if (Serializable.class.isAssignableFrom(Gag.class)) {
                bundle.putSerializable("gag", (Serializable) Serializable.class.cast(gag));
            } else {
                // Reached only when Gag implements neither interface, so the failure appears when
                // the Bundle is built rather than at construction.
                throw new UnsupportedOperationException(Gag.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_landing_to_share;
    }

    public Gag getGag() {
        return (Gag) this.arguments.get("gag");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionLandingToShareArgs.class != obj.getClass()) {
            return false;
        }
        ActionLandingToShareArgs actionLandingToShareArgs = (ActionLandingToShareArgs) obj;
        if (this.arguments.containsKey("gag") != actionLandingToShareArgs.arguments.containsKey("gag")) {
            return false;
        }
        if (getGag() == null ? actionLandingToShareArgs.getGag() == null : getGag().equals(actionLandingToShareArgs.getGag())) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: a gag hashing to 5 gives (5 + 31) * 31 + actionId = 1116 + actionId; a null gag
        // counts as 0.
        return (((getGag() != null ? getGag().hashCode() : 0) + 31) * 31) + getActionId();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("ActionLandingToShare(actionId=");
        builder.append(getActionId());
        builder.append("){gag=");
        builder.append(getGag());
        builder.append("}");
        return builder.toString();
    }
}
