/*
 * Carries one required Gag into the share page as a navigation action. The constructor rejects a
 * null gag and stores it in the arguments map under "gag". getArguments copies it into a Bundle,
 * as a Parcelable or a Serializable depending on what Gag implements, and getActionId names the
 * destination action. equals, hashCode and toString are all derived from that single argument and
 * the action id.
 */
package app.feed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.data.Gag;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation action from the daily gag to its share page (gag_transition_nav_graph), carrying the
 * required, non-null "gag".
 */
public class GagTransitionDirections implements NavDirections {
    /**
     * Holds the single "gag" entry; getGag, getArguments and equals all read it by that key.
     */
    public final HashMap arguments = new HashMap();

    /**
     * The second parameter is not stored; callers pass null.
     */
    public GagTransitionDirections(Gag gag, Object unused) {
        // Throws at construction, so any instance that is built always holds a non-null gag.
        if (gag == null) {
            throw new IllegalArgumentException("Argument \"gag\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("gag", gag);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("gag")) {
            Gag gag = (Gag) this.arguments.get("gag");
            // The null-gag part of this test cannot hold for an instance built here, so the choice
            // rests on whether Gag implements Parcelable.
            if (Parcelable.class.isAssignableFrom(Gag.class) || gag == null) {
                bundle.putParcelable("gag", (Parcelable) Parcelable.class.cast(gag));
            } else if (Serializable.class.isAssignableFrom(Gag.class)) {
                bundle.putSerializable("gag", (Serializable) Serializable.class.cast(gag));
            } else {
                // Reached only when Gag implements neither interface, in which case no Bundle can
                // be built.
                throw new UnsupportedOperationException(Gag.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_transition_to_share;
    }

    public Gag getGag() {
        return (Gag) this.arguments.get("gag");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GagTransitionDirections.class != obj.getClass()) {
            return false;
        }
        GagTransitionDirections that = (GagTransitionDirections) obj;
        // Two directions differ when only one of them holds the key, even before their gags are
        // compared.
        if (this.arguments.containsKey("gag") != that.arguments.containsKey("gag")) {
            return false;
        }
        return getGag() == null ? that.getGag() == null : getGag().equals(that.getGag());
    }

    @Override
    public int hashCode() {
        // With a gag whose hash is h the result is (h + 31) * 31 + actionId; a null gag would give
        // 961 + actionId.
        return (((getGag() != null ? getGag().hashCode() : 0) + 31) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "GagTransitionDirections(actionId=" + getActionId() + "){gag=" + getGag() + "}";
    }
}
